// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members that
// gcadslib calls, serving plain test ads on this machine.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

/** The ad that AdLoader delivers: a plain test ad, whose assets a run may change or clear. */
public class TestNativeAd extends NativeAd {
    public String headline = "Test ad: native headline";
    public String body = "Test ad body";
    public String callToAction = "Install";
    public Image icon = image(Color.rgb(79, 70, 229));
    public String advertiser = "Test advertiser";
    public Double starRating = 4.5;
    public String store = "Store";
    public String price = "Free";
    public MediaContent mediaContent = () -> new ColorDrawable(Color.rgb(148, 163, 184));

    /** The ad for a load whose listener hears of its clicks. */
    public static TestNativeAd take(AdListener listener) {
        TestNativeAd ad = new TestNativeAd();
        ad.listener = listener;
        return ad;
    }

    private static Image image(int color) {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(color);
            }
        };
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public Image getIcon() {
        return icon;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public Double getStarRating() {
        return starRating;
    }

    @Override
    public String getStore() {
        return store;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public void destroy() {
    }
}
