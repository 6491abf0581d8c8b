/*
 * Loads every ad on the next turn of the main loop with no network request, where MAX fetches ads
 * from ad networks and can fail to fill. Showing opens a plain dialog with an Ad text and a Close
 * button in place of a real creative.
 */
package com.applovin.mediation.ads;

// Stand-in for the AppLovin MAX SDK (the served versions 11.3.1-13.1.0 lack the 13.2 calls that the
// ads adapter makes): ads load at once and show as a plain dialog, answering the listener callbacks.
// Only the members that the project calls.

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

/** Loads on the main thread and shows the ad as a dialog that the user closes. */
class FullscreenStandIn {

    final Map<String, String> extraParameters = new HashMap<>();
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Handler main = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    FullscreenStandIn(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

    public boolean isReady() { return loaded != null; }

    public String getAdUnitId() { return adUnitId; }

    public void loadAd() {
        long start = SystemClock.elapsedRealtime();
        main.post(() -> {
            loaded = new StandInAd(adUnitId, format, SystemClock.elapsedRealtime() - start, null);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public void showAd(Activity activity) {
        MaxAd ad = loaded;
        loaded = null;
        main.post(() -> {
            if (ad == null || activity.isFinishing()) {
                StandInAd none = new StandInAd(adUnitId, format, 0, "No ad is ready to show");
                if (listener != null) listener.onAdDisplayFailed(none, none);
                return;
            }
            Dialog dialog = new Dialog(activity);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.DKGRAY);
            TextView text = new TextView(activity);
            text.setText("Ad");
            text.setTextColor(Color.WHITE);
            text.setTextSize(32);
            text.setPadding(64, 64, 64, 64);
            text.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(ad); });
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(v -> dialog.dismiss());
            layout.addView(text);
            layout.addView(close);
            dialog.setContentView(layout);
            dialog.setOnDismissListener(d -> {
                onClosed(ad);
                if (listener != null) listener.onAdHidden(ad);
            });
            dialog.show();
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            Bundle data = new Bundle();
            data.putDouble("revenue", ad.getRevenue());
            data.putString("network_name", ad.getNetworkName());
            data.putString("max_ad_unit_id", ad.getAdUnitId());
            data.putString("ad_format", ad.getFormat().getLabel());
            AppLovinCommunicator.getInstance().publish(new AppLovinCommunicatorMessage(data, "max_revenue_events"));
        });
    }

    /** Called when the user closes the ad, before onAdHidden. */
    void onClosed(MaxAd ad) {
    }
}
