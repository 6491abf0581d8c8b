/*
 * Fragment showing a themed time picker dialog that reports the picked hour and minute to the
 * public listener when one is set. timeKnown records whether hour and minute hold a value to start
 * from, so onCreateDialog only reads the clock when neither setArguments nor a pick has filled
 * them.
 */
package com.quamelio.peak.ui.components.dialogs.timepicker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.view.ContextThemeWrapper;
import android.widget.TimePicker;

import com.quamelio.peak.ui.components.R;

import java.util.Calendar;

public class SHRTimePickerDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    public TimePickerListener listener;
    private int hour;
    private int minute;
    private boolean timeKnown;

    @Override 
    public Dialog onCreateDialog(Bundle bundle) {
        // false asks for 12-hour display. Hour and minute come from setArguments or a previous
        // pick, otherwise from the current time.
        if (!this.timeKnown) {
            Calendar calendar = Calendar.getInstance();
            this.hour = calendar.get(Calendar.HOUR_OF_DAY);
            this.minute = calendar.get(Calendar.MINUTE);
        }
        return new TimePickerDialog(new ContextThemeWrapper(getActivity(), R.style.TimePickerTheme), this, this.hour, this.minute, false);
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Any call, even with an empty bundle, counts as a known time; a missing key leaves that
        // field as it was, which is 0 if nothing set it before.
        this.timeKnown = true;
        if (bundle != null) {
            if (bundle.containsKey("default_hour")) {
                this.hour = bundle.getInt("default_hour");
            }
            if (bundle.containsKey("default_minutes")) {
                this.minute = bundle.getInt("default_minutes");
            }
        } else {
            // No arguments: default to the current time
            Calendar calendar = Calendar.getInstance();
            this.hour = calendar.get(Calendar.HOUR_OF_DAY);
            this.minute = calendar.get(Calendar.MINUTE);
        }
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Storing the pick means a dialog created again by this fragment opens at the chosen time.
        this.hour = hour;
        this.minute = minute;
        this.timeKnown = true;
        if (this.listener != null) {
            this.listener.onTimeSet(hour, minute);
        }
    }
}
