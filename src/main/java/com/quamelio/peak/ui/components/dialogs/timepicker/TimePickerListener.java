package com.quamelio.peak.ui.components.dialogs.timepicker;

/**
 * Told the hour and minute that the user picked in SHRTimePickerDialog.
 */
public interface TimePickerListener {

    void onTimeSet(int hour, int minute);
}
