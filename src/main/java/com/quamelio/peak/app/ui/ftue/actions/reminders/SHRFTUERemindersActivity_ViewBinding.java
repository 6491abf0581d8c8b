/*
 * Binds the reminders activity's five views. The constructor finds each by id under the root view
 * and assigns it to the activity field. findRequiredViewAsType throws if a view is absent or not
 * of the given class, and the quoted field name labels that error. unbind detaches the activity
 * and nulls all five fields, so the released views are no longer reachable from it.
 */
package com.quamelio.peak.app.ui.ftue.actions.reminders;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRFTUERemindersActivity_ViewBinding implements Unbinder {
    private SHRFTUERemindersActivity target;

    public SHRFTUERemindersActivity_ViewBinding(SHRFTUERemindersActivity target, View view) {
        this.target = target;
        target.setRemindersButton = Utils.findRequiredViewAsType(view, R.id.ftue_set_reminders_button, "field 'setRemindersButton'", Button.class);
        target.maybeLaterTextView = Utils.findRequiredViewAsType(view, R.id.reminders_maybe_later_textview, "field 'maybeLaterTextView'", TextView.class);
        target.selectTimeCardView = Utils.findRequiredViewAsType(view, R.id.ftue_reminders_set_time_cardview, "field 'selectTimeCardView'", CardView.class);
        target.daysRecyclerView = Utils.findRequiredViewAsType(view, R.id.ftue_reminders_days_recycler_view, "field 'daysRecyclerView'", RecyclerView.class);
        target.selectedTimeTextView = Utils.findRequiredViewAsType(view, R.id.ftue_reminders_set_time_text_view, "field 'selectedTimeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SHRFTUERemindersActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails
        // loudly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind call hit the check above.
        this.target = null;
        target.setRemindersButton = null;
        target.maybeLaterTextView = null;
        target.selectTimeCardView = null;
        target.daysRecyclerView = null;
        target.selectedTimeTextView = null;
    }
}
