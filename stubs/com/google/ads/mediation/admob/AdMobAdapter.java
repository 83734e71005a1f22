// Stand-in for AdMob's own mediation adapter (play-services-ads, not served here): the key of
// the network extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
