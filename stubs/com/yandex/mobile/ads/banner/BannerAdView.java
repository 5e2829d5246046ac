package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

/**
 * Stand-in for the ad SDK's banner view, which no registry here serves: an empty view that keeps
 * the unit id and size it is given and shows no ad.
 */
public class BannerAdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad service is reached; the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
