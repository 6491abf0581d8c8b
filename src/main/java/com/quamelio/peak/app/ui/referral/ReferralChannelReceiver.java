/*
 * Reads a redeem code and a channel name from a broadcast's extras into two fields.
 */
package com.quamelio.peak.app.ui.referral;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.model.notification.BaseBroadcastReceiver;

import java.util.Set;

public class ReferralChannelReceiver extends BaseBroadcastReceiver {
    private String code;
    private String channel;


    @Override
    public void handleReceive(Context context, Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Set<String> keys = intent.getExtras().keySet();
            // Each extra other than redeemCode overwrites channel, so when there are several such
            // extras the one visited last wins; null values are skipped for channel but can set
            // code to null.
            for (String key : keys) {
                Object data = intent.getExtras().get(key);
                if (key.equals("redeemCode")) {
                    code = (String)data;
                } else {
                    if (data != null) {
                        channel = data.toString();
                    }
                }
            }

        }
    }
}
