/*
 * Names a locale by its display name, e.g. Locale.FRANCE as "French (France)" in an English
 * default locale.
 */
package com.example.offlinestoriesapp.helper;

import java.util.Locale;

public class Utils {

    /**
     * The readable name under which a TTS locale is listed, saved and matched again.
     */
    public static String getLanguage(Locale locale) {
        return locale.getDisplayName();
    }
}
