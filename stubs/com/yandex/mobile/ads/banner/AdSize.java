package com.yandex.mobile.ads.banner;

/**
 * Stand-in for the ad SDK's banner size (not served by any registry here): holds the width in dp.
 */
public final class AdSize {

    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize stickySize(int width) {
        return new AdSize(width);
    }
}
