/*
 * Holds a global ad switch that HomeTest turns off and then restores.
 */
package com.example.offlinestoriesapp.Mop;

public class AddCheck {

    /**
     * Ads on. HomeListAdapter shows its interstitials only while this is true.
     */
    public static boolean adEnabled = true;
}
