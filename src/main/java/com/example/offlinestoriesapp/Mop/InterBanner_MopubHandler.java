package com.example.offlinestoriesapp.Mop;

/**
 * The type of HomeListAdapter.adsHandler2, which holds no handler yet.
 */
public class InterBanner_MopubHandler {
}
