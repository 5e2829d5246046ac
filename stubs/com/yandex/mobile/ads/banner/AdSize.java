package com.yandex.mobile.ads.banner;

/**
 * Stand-in for the ad SDK's banner size (not served by any registry here); no ad is laid out.
 */
public final class AdSize {

    public static AdSize stickySize(int width) {
        return new AdSize();
    }
}
