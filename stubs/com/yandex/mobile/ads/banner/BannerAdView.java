package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

/**
 * Stand-in for the ad SDK's banner view, which no registry here serves: an empty view that shows
 * no ad.
 */
public class BannerAdView extends FrameLayout {

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No ad service is reached; the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
