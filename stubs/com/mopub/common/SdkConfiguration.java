// Stand-in for the MoPub SDK's configuration (its AndroidX dependencies are not served here).
package com.mopub.common;

public class SdkConfiguration {

    private SdkConfiguration() {
    }

    public static class Builder {

        /**
         * The ad unit ID is discarded, unlike MoPub.
         */
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
