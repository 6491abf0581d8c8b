/*
 * RecyclerView adapter that shows one row per entry of the daily reminder's day array. A day with
 * a reminder set uses the active layout, which shows its time and a delete control; any other day
 * uses the inactive layout. Tapping a row opens a TimePickerDialog whose listener is the adapter
 * itself, so the row being edited is kept in a field between createTimePicker and onTimeSet. Every
 * change updates the SHRDailyReminder object, saves it through INotificationService and rebinds
 * the changed row with notifyItemChanged.
 */
package com.quamelio.peak.app.model.notification.reminder;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.notification.service.INotificationService;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class NotificationDaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TimePickerDialog.OnTimeSetListener {

    INotificationService notificationService;
    private Context context;
    private SHRDailyReminder dailyReminder;
    /**
     * Row index of the most recently opened time picker, set by createTimePicker and read by
     * onTimeSet. Only one row is held at a time.
     */
    private int position;

    /**
     * This is the Adapter constructor
     *
     * @param context            The context
     * @param dailyReminder      The daily reminder base objet with the reminder schedule
     * @param notificationService An instance of the notification service to save state of the reminders
     */
    public NotificationDaysAdapter(Context context, SHRDailyReminder dailyReminder, INotificationService notificationService) {
        this.context = context;
        this.dailyReminder = dailyReminder;
        this.notificationService = notificationService;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewParent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The view type is itself the layout resource id (see getItemViewType), so it is inflated
        // directly and the switch only picks the holder class. Any other id leaves the holder
        // null.
        View itemView = LayoutInflater.from(viewParent.getContext()).inflate(viewType, viewParent, false);

        switch (viewType) {
            case R.layout.notification_days_active_list_item:
                viewHolder = new ViewHolderSetReminder(itemView);
                break;
            case R.layout.notification_days_unactive_list_item:
                viewHolder = new ViewHolderUnsetReminder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // getItemViewType uses this same getDay test to pick the layout, so each branch casts to
        // the holder created for that layout.
        if (dailyReminder.getDay(position)) {
            ViewHolderSetReminder viewHolder = (ViewHolderSetReminder) holder;
            // The label comes from the string resource named "days_short_" plus the row index, so
            // row 3 reads days_short_3.
            viewHolder.dayTextView.setText(ResUtils.getStringResource(this.context, "days_short_".concat(String.valueOf(position))));

            // The hour and minute come from the arrays at the row's index. The pattern is a
            // 12-hour clock with an AM/PM marker, and shrinkFirstAmPmDigit gets the stored hour
            // again.
            String text = TimeUtils.getTimeInFormat(dailyReminder.getHours()[position], dailyReminder.getMinutes()[position], "hh:mmaa");

            viewHolder.reminderTextView.setText(TimeUtils.shrinkFirstAmPmDigit(text, dailyReminder.getHours()[position]));
            viewHolder.deleteTextView.setColorFilter(context.getResources().getColor(R.color.light_grey));

            // The callbacks receive the position the holder reports at click time, which shadows
            // the position captured at bind.
            viewHolder.setClickListener(new ViewHolderSetReminder.IViewHolderSetReminderClicks() {
                @Override
                public void
                deleteReminder(int position) {
                    // Deleting only clears the day flag; the day's stored hour and minute stay in
                    // place.
                    dailyReminder.setDayStatus(position, false);
                    updateReminders(position);

                }

                @Override
                public void editReminder(int position) {
                    createTimePicker(position, dailyReminder.getHours()[position], dailyReminder.getMinutes()[position]);
                }
            });

        } else {
            ViewHolderUnsetReminder viewHolder = (ViewHolderUnsetReminder) holder;
            viewHolder.dayTextView.setText(ResUtils.getStringResource(this.context, "days_short_".concat(String.valueOf(position))));
            viewHolder.setClickListener(new ViewHolderUnsetReminder.IViewHolderUnSetReminderClicks() {
                @Override
                public void createReminder(int position) {
                    // A day without a reminder opens the picker at the time last chosen for any
                    // day, not at a time stored for that day.
                    createTimePicker(position, dailyReminder.getLastSelectedHour(), dailyReminder.getLastSelectedMinute());
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id as the view type lets onCreateViewHolder inflate it with no
        // lookup table.
        if (this.dailyReminder.getDay(position)) {
            return R.layout.notification_days_active_list_item;
        } else {
            return R.layout.notification_days_unactive_list_item;
        }
    }

    @Override
    public int getItemCount() {
        // One row per day flag, so an array of 7 flags gives 7 rows, indexed 0 to 6.
        return this.dailyReminder.getDays().length;
    }


    /**
     * Marking the day active is what moves the row to the active layout when it is rebound.
     * Storing the time as last selected makes it the default for the next new reminder.
     */
    private void changeTimeOfDay(int position, int hour, int minute) {
        this.dailyReminder.setDayStatus(position, true);
        this.dailyReminder.setTime(position, hour, minute);
        this.dailyReminder.setLastSelectedTime(hour, minute);
        updateReminders(position);

    }


    private void updateReminders(int position) {
        // The whole reminder object is saved, not just the changed day, and only the changed row
        // is rebound.
        this.notificationService.saveDailyReminder(context, dailyReminder);
        notifyItemChanged(position);

    }

    private void createTimePicker(final int position, int hour, int minute) {
        this.position = position;
        // Passing false for is24HourView shows a 12-hour clock with AM/PM, matching the row text
        // format.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this.context, this, hour, minute, false);
        timePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        changeTimeOfDay(this.position, hour, minute);
    }


    /**
     * Holder for rows with a reminder. The row layout and the delete area both send clicks to
     * onClick, which chooses the callback by view id.
     */
    public static class ViewHolderSetReminder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout reminderLayout;
        public TextViewWithFont dayTextView;
        public TextViewWithFont reminderTextView;
        public LinearLayout deleteLayout;
        public ImageView deleteTextView;

        public IViewHolderSetReminderClicks clickListener;

        public ViewHolderSetReminder(View itemView) {
            super(itemView);
            reminderLayout = (RelativeLayout) itemView.findViewById(R.id.notifications_reminder_item_layout);
            dayTextView = (TextViewWithFont) itemView.findViewById(R.id.notifications_day_item_textview);
            reminderTextView = (TextViewWithFont) itemView.findViewById(R.id.notifications_reminder_item_textview);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.notification_delete_layout);
            deleteTextView = (ImageView) itemView.findViewById(R.id.notification_delete_imageview);
            reminderLayout.setOnClickListener(this);
            deleteLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set; the adapter sets a new one on every
            // bind.
            if (clickListener != null) {
                if (v.getId() == deleteLayout.getId()) {

                    clickListener.deleteReminder(getPosition());

                } else if (v.getId() == reminderLayout.getId()) {

                    clickListener.editReminder(getPosition());
                }
            }
        }

        public void setClickListener(ViewHolderSetReminder.IViewHolderSetReminderClicks clickListener) {
            this.clickListener = clickListener;
        }


        public interface IViewHolderSetReminderClicks {
            void deleteReminder(int position);

            void editReminder(int position);
        }
    }

    /**
     * Holder for rows without a reminder. Only the row layout is clickable, and a click leads to
     * createReminder.
     */
    public static class ViewHolderUnsetReminder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout reminderLayout;
        public TextViewWithFont dayTextView;
        public TextViewWithFont reminderTextView;
        public IViewHolderUnSetReminderClicks clickListener;

        public ViewHolderUnsetReminder(View itemView) {
            super(itemView);
            reminderLayout = (RelativeLayout) itemView.findViewById(R.id.notifications_reminder_item_layout);
            dayTextView = (TextViewWithFont) itemView.findViewById(R.id.notifications_day_item_textview);
            reminderTextView = (TextViewWithFont) itemView.findViewById(R.id.notifications_reminder_item_textview);
            reminderLayout.setOnClickListener(this);
        }


        public void setClickListener(ViewHolderUnsetReminder.IViewHolderUnSetReminderClicks clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == reminderLayout.getId()) {
                clickListener.createReminder(getPosition());
            }
        }

        public interface IViewHolderUnSetReminderClicks {


            void createReminder(int position);

        }
    }
}
