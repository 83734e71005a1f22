// Stand-in for AdMob's banner sizes (play-services-ads, not served here).
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Carries no width or height, unlike AdMob's 320x100.
     */
    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {
    }
}
