// Stand-in for the MoPub SDK's error codes (its AndroidX dependencies are not served here).
package com.mopub.mobileads;

/**
 * No constants, unlike MoPub's error codes.
 */
public enum MoPubErrorCode {
}
