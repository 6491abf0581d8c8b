/*
 * Forwards a tap to one of the two IWarningClickListener callbacks, chosen once at construction:
 * isAdjustingAge true calls onUpdateAgeClick and false calls onResolveClick.
 */
package com.quamelio.peak.app.ui.settings.profile.helper;

import android.view.View;

public class SHRWarningMessageClickListener implements View.OnClickListener {

    private IWarningClickListener warningClickListener;
    private boolean isAdjustingAge;

    public SHRWarningMessageClickListener(IWarningClickListener warningClickListener, boolean isAdjustingAge) {
        this.warningClickListener = warningClickListener;
        this.isAdjustingAge = isAdjustingAge;
    }

    @Override
    public void onClick(View v) {
        if (isAdjustingAge) {
            warningClickListener.onUpdateAgeClick();
        } else {
            warningClickListener.onResolveClick();
        }
    }
}
