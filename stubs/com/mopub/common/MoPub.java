// Stand-in for the MoPub SDK's entry point (its AndroidX dependencies are not served here). It
// starts no ad network.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;

public class MoPub {

    /**
     * Never calls the listener, unlike MoPub, which reports when initialisation finishes.
     */
    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, Object initializationListener) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
