// Stand-in for AdMob's interstitial (play-services-ads, not served here). None is ever loaded.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {

    public abstract void show(Activity activity);
}
