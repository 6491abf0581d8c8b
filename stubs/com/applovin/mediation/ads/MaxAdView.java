package com.applovin.mediation.ads;

// Stand-in for the AppLovin MAX SDK (the served versions 11.3.1-13.1.0 lack the 13.2 calls that the
// ads adapter makes): ads load at once and show as a plain dialog, answering the listener callbacks.
// Only the members that the project calls.

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/** A banner: a plain "Ad" strip once loaded. */
public class MaxAdView extends FrameLayout {

    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void loadAd() {
        long start = SystemClock.elapsedRealtime();
        main.post(() -> {
            StandInAd ad = new StandInAd(adUnitId, MaxAdFormat.BANNER, SystemClock.elapsedRealtime() - start, null);
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad");
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(Color.DKGRAY);
            text.setGravity(Gravity.CENTER);
            text.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(ad); });
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onAdLoaded(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        removeAllViews();
        listener = null;
        revenueListener = null;
    }
}
