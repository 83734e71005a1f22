// Stand-in for Appnext's interstitial (not served here). It never loads or shows an ad.
package com.appnext.ads.interstitial;

import android.content.Context;

public class Interstitial {

    /**
     * The placement ID is dropped.
     */
    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
