package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service (not available here): a banner that "loads" at once, shows a
 * plain placeholder of its size and tells its listener.
 */
public class AdView extends TextView {

    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads the ad: on the main looper, shows the placeholder and tells the listener.
     */
    public void loadAd(AdRequest request) {
        // The request is ignored and nothing is fetched: the placeholder always shows and
        // onAdLoaded always fires, never onAdFailedToLoad, unlike the real view, which can fail to
        // load.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(0xFF1565C0);
                setText("Ad " + adUnitId);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(
                resolveSize(Math.round(adSize.getWidth() * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.getHeight() * density), heightMeasureSpec));
    }
}
