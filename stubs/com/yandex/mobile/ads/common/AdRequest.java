package com.yandex.mobile.ads.common;

/**
 * Stand-in for the ad SDK's ad request (not served by any registry here): carries nothing, as no
 * ad is ever loaded.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
