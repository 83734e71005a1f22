/*
 * A Robolectric shadow for TextToSpeech, installed by SettingsTest's @Config, so the settings
 * screen has languages to list.
 */
package com.example.offlinestoriesapp;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's speech engine, which Robolectric has no voices for: it offers English (US) and
 * French (France).
 */
@Implements(TextToSpeech.class)
public class TtsEngine extends ShadowTextToSpeech {

    @Implementation
    protected Set<Locale> getAvailableLanguages() {
        // A LinkedHashSet keeps US before France, the order SettingsTest expects in its dialog.
        return new LinkedHashSet<>(Arrays.asList(Locale.US, Locale.FRANCE));
    }

    /** The rate or pitch (Engine.KEY_PARAM_RATE, KEY_PARAM_PITCH) that the engine speaks at. */
    public static int param(TextToSpeech tts, String key) {
        // Reads the framework's private mParams Bundle by reflection; a key that was never set
        // reads as 0.
        return ReflectionHelpers.<Bundle>getField(tts, "mParams").getInt(key);
    }
}
