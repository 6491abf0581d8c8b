/*
 * Binds the reminder-setup fragment's day row, time button and header text onto
 * SHRRemindersFragment's fields. It keeps the target so that unbind can later null those same
 * three fields.
 */
package com.quamelio.peak.app.ui.ftue.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindings.ViewFinder;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public class SHRRemindersFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs, after which it is null to mark the binding as
     * released.
     */
    private SHRRemindersFragment target;

    public SHRRemindersFragment_ViewBinding(SHRRemindersFragment target, View source) {
        this.target = target;
        target.daysLinearLayout = ViewFinder.findView(source, R.id.ftue_notification_activity_days_linearlayout, "field 'daysLinearLayout'", LinearLayout.class);
        target.timeButton = ViewFinder.findView(source, R.id.ftue_notification_activity_time_button, "field 'timeButton'", ButtonWithFont.class);
        target.headerMessageTextView = ViewFinder.findView(source, R.id.ftue_notification_activity_header_message_textview, "field 'headerMessageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SHRRemindersFragment target = this.target;
        // A second unbind call finds target null and returns at once, so repeated calls do
        // nothing.
        if (target == null) {
            return;
        }
        // Cleared before the fields, so this binding no longer references the fragment.
        this.target = null;
        target.daysLinearLayout = null;
        target.timeButton = null;
        target.headerMessageTextView = null;
    }
}
