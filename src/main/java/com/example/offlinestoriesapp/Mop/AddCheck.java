package com.example.offlinestoriesapp.Mop;

public class AddCheck {

    /**
     * Ads on. HomeListAdapter opens a category only while this is true.
     */
    public static boolean adEnabled = true;
}
