// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members that
// gcadslib calls, serving plain test ads on this machine.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.TestNativeAd;

/** Delivers a test native ad on the main looper, then reports it loaded and seen. */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        onNativeAdLoaded = builder.onNativeAdLoaded;
        adListener = builder.adListener != null ? builder.adListener : new AdListener() {};
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadAdError error = LoadAdError.forUnit(adUnitId);
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            if (onNativeAdLoaded != null) onNativeAdLoaded.onNativeAdLoaded(TestNativeAd.take(adListener));
            adListener.onAdLoaded();
            adListener.onAdImpression();
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onNativeAdLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
