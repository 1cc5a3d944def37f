// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members that
// gcadslib calls, serving plain test ads on this machine.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner that shows "Test ad" with its size; loadAd reports its result on the main looper. */
public class AdView extends FrameLayout {
    private final TextView label;
    private AdSize adSize;
    private String adUnitId = "";
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 224, 130));
        label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(view -> {
            if (adListener != null) adListener.onAdClicked();
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        label.setText("Test ad " + adSize);
        requestLayout();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Fetches nothing: the outcome comes only from LoadAdError.forUnit and is posted to the main
     * looper, whereas the real AdView loads an ad over the network.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            LoadAdError error = LoadAdError.forUnit(adUnitId);
            if (error != null) {
                adListener.onAdFailedToLoad(error);
            } else {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }

    /**
     * Empty, like resume and destroy, whereas the real AdView pauses, resumes and releases its ad.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(adSize.getWidth() * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(adSize.getHeight() * density), MeasureSpec.EXACTLY));
    }
}
