/*
 * Runs the reminders step of the first-time flow. onCreate loads the ReminderSettings from the
 * notification service and shows the days in a horizontal list whose adapter reports toggles back
 * to onDayToggled. It creates a time picker that reports to onTimeSet. Each time or day change
 * writes into those settings, updates the reminder and saves. Both exit buttons advance the flow,
 * telling the controller whether the reminder is disabled, and onStop schedules the reminder while
 * it is enabled.
 */
package com.quamelio.peak.app.ui.ftue.actions.reminders;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.notification.reminder.ReminderSettings;
import com.quamelio.peak.app.model.notification.service.NotificationService;
import com.quamelio.peak.app.ui.ftue.actions.reminders.adapter.DaysAdapter;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.ui.components.dialogs.timepicker.SHRTimePickerDialog;
import com.quamelio.peak.ui.components.dialogs.timepicker.TimePickerListener;

import javax.inject.Inject;

public class SHRFTUERemindersActivity extends SHRBaseActivity implements View.OnClickListener, DayToggleListener, TimePickerListener {
    @Inject
    NotificationService notificationService;
    @Inject
    SHRFTUEController ftueController;
    @BindView(R.id.ftue_set_reminders_button)
    Button setRemindersButton;
    @BindView(R.id.reminders_maybe_later_textview)
    TextView maybeLaterTextView;
    @BindView(R.id.ftue_reminders_set_time_cardview)
    CardView selectTimeCardView;
    @BindView(R.id.ftue_reminders_days_recycler_view)
    RecyclerView daysRecyclerView;
    @BindView(R.id.ftue_reminders_set_time_text_view)
    TextView selectedTimeTextView;

    private SHRTimePickerDialog timePickerDialog;
    /**
     * Holds the settings object returned by getReminder in onCreate; each change is made to this
     * object and then handed back to the service.
     */
    private ReminderSettings reminderSettings;

    @Override
    public final void onTimeSet(int hour, int minute) {
        // The hour and minute are formatted into the string resource as two integers.
        this.selectedTimeTextView.setText(String.format(this.getString(R.string.reminders_time_selected), hour, minute));
        this.reminderSettings.setTime(hour, minute);
        // The chosen time is stored both as the current time and as the preferred time.
        reminderSettings.setPreferredTime(hour, minute);

        this.notificationService.updateReminder(this, this.reminderSettings);
        this.notificationService.saveReminders();
    }

    @Override
    public final void onDayToggled(int index, boolean enabled) {
        // The index must lie within the days array, or an ArrayIndexOutOfBoundsException is
        // thrown.
        this.reminderSettings.days[index] = enabled;
        this.notificationService.updateReminder(this, this.reminderSettings);
        this.notificationService.saveReminders();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.selectTimeCardView.getId()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(this.timePickerDialog, "timePickerDialog");
            transaction.commitAllowingStateLoss();
        } else if (view.getId() == this.setRemindersButton.getId() || view.getId() == this.maybeLaterTextView.getId()) {
            // Both buttons behave the same. The reminder is saved only when it is enabled, and the
            // disabled flag is passed on to the controller together with a null action.
            boolean disabled = !this.notificationService.getReminder().isEnabled();
            if (!disabled) {
                this.notificationService.saveReminders();
            }
            this.ftueController.goToNextAction(this, "SHRFTUERemindersActivity", null, disabled);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftue_new_reminders);

        this.reminderSettings = this.notificationService.getReminder();

        ReminderSettings reminderSettings = this.reminderSettings;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
        this.daysRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.daysRecyclerView.setAdapter(new DaysAdapter(this, reminderSettings, this));

        this.timePickerDialog = new SHRTimePickerDialog();
        // The listener is set before the dialog can be shown, so a picked time always reaches
        // onTimeSet.
        timePickerDialog.listener = this;
        // Renders the stored time into the label. This call also updates and saves the reminder on
        // every creation, writing back the values it just read.
        this.onTimeSet(reminderSettings.hour, reminderSettings.minute);
        this.setRemindersButton.setOnClickListener(this);
        this.selectTimeCardView.setOnClickListener(this);
        this.maybeLaterTextView.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Scheduling happens on every stop while the reminder is enabled, including when the user
        // leaves this screen through either button.
        if (this.reminderSettings.isEnabled()) {
            this.notificationService.scheduleReminder(this, this.reminderSettings);
        }
    }
}
