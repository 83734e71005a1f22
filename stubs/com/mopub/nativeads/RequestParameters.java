// Stand-in for the MoPub SDK's native request parameters (its AndroidX dependencies are not
// served here).
package com.mopub.nativeads;

public class RequestParameters {
}
