/*
 * Rate-us row that asks the AppRate library to show its rating dialog, tagged with the
 * profile-screen source.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import androidx.fragment.app.FragmentActivity;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.rateus.RateUsSource;

import hotchemi.android.rate.AppRate;

public class SHRRateUsProfileItem extends SHRBaseProfileItem {

    private FragmentActivity fragmentActivity;

    public SHRRateUsProfileItem(FragmentActivity fragmentActivity) {
        super(R.drawable.icon_star);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public int getTitleResId() {
        return R.string.account_rateus;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        // Configures the AppRate instance for this activity with debug enabled before showing the
        // dialog.
        AppRate.with(fragmentActivity)
                .setDebug(true);

        // Shows the dialog only if AppRate's conditions are met. A tap may therefore show nothing.
        try {
            AppRate.showRateDialogIfMeetsConditions(fragmentActivity, RateUsSource.PROFILE_SCREEN);
        } catch (IllegalStateException e) {
            // the dialog is skipped if it can't be shown now
        }
    }
}
