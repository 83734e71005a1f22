// Stand-in for AdMob's load error (play-services-ads, not served here).
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike AdMob's.
 */
public class LoadAdError {
}
