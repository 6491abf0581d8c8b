/*
 * Binds FtueRemindersFragment's day row, time button and continue button by ID. The first two use
 * the same IDs as SHRRemindersFragment's binding, but here the time button is typed as a plain
 * Button. unbind nulls the three fields once.
 */
package com.quamelio.peak.app.ui.ftuev2.screens;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import bindings.ViewFinder;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

public final class FtueRemindersFragment_ViewBinding implements Unbinder {
    private FtueRemindersFragment target;
    public FtueRemindersFragment_ViewBinding(FtueRemindersFragment target, View source) {
        this.target = target;
        target.daysLinearLayout = ViewFinder.findView(source, R.id.ftue_notification_activity_days_linearlayout, "field 'daysLinearLayout'", LinearLayout.class);
        target.timeButton = ViewFinder.findView(source, R.id.ftue_notification_activity_time_button, "field 'timeButton'", Button.class);
        target.continueButton = ViewFinder.findView(source, R.id.ftue_reminders_continue_button, "field 'continueButton'", Button.class);
    }

    @Override
    public void unbind() {
        FtueRemindersFragment target = this.target;
        // Only the first unbind call clears the fields, because later calls see a null target and
        // stop here.
        if (target == null) {
            return;
        }
        this.target = null;
        target.daysLinearLayout = null;
        target.timeButton = null;
        target.continueButton = null;
    }
}
