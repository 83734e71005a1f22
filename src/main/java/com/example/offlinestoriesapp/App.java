/*
 * Holds app-wide state: one shared Bundle of ad network extras for the whole process.
 */
package com.example.offlinestoriesapp;

import android.app.Application;
import android.os.Bundle;

public class App extends Application {

    /**
     * Network extras that every AdMob request of the app carries.
     */
    public static Bundle extras = new Bundle();
}
