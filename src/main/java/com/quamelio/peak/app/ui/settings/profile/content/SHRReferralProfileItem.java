/*
 * A profile list row with the referral title and no subtitle resource. A tap opens
 * ReferralActivity from the stored context. Only the context is kept from the constructor's
 * arguments.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.referral.ReferralActivity;
import com.quamelio.peak.app.R;

/**
 * Referral row (no icon): opens the screen that invites friends with the user's referral link.
 */
public class SHRReferralProfileItem extends SHRBaseProfileItem {

    private Context context;

    public SHRReferralProfileItem(Context context, IUserService userService) {
        super(0);
        this.context = context;
    }

    @Override
    public int getTitleResId() {
        return R.string.referral_title;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        Intent intent = new Intent(context, ReferralActivity.class);
        // If a referral screen is already in the task, the activities above it are closed. That
        // screen then receives the intent in onNewIntent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
