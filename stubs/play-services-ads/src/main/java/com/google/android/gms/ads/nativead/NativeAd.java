// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members that
// gcadslib calls, serving plain test ads on this machine.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    /** Told of clicks on the asset views once the ad is registered on a NativeAdView. */
    AdListener listener;

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
