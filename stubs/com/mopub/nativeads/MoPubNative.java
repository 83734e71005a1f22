// Stand-in for the MoPub SDK's native ad loader (its AndroidX dependencies are not served here).
package com.mopub.nativeads;

public class MoPubNative {
}
