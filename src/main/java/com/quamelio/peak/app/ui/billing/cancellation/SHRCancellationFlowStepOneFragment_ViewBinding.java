/*
 * Binds step one's benefits list and its three buttons from the fragment's view, and releases them
 * in unbind. The third button must be a ToggleButtonWithFont in the layout, because the fragment
 * reads and changes its checked state. The other two are bound as plain Button.
 */
package com.quamelio.peak.app.ui.billing.cancellation;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ToggleButtonWithFont;

public class SHRCancellationFlowStepOneFragment_ViewBinding implements Unbinder {
    private SHRCancellationFlowStepOneFragment target;

    public SHRCancellationFlowStepOneFragment_ViewBinding(SHRCancellationFlowStepOneFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field, if the id is missing under
        // source or the view has a different type.
        target.benefitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.cancel_flow_step_1_benefits_recyclerview, "field 'benefitsRecyclerView'", RecyclerView.class);
        target.cancelFlowButton1 = Utils.findRequiredViewAsType(source, R.id.cancel_flow_step1_button1, "field 'cancelFlowButton1'", Button.class);
        target.cancelFlowButton2 = Utils.findRequiredViewAsType(source, R.id.cancel_flow_step1_button2, "field 'cancelFlowButton2'", Button.class);
        target.cancelFlowButton3 = Utils.findRequiredViewAsType(source, R.id.cancel_flow_step1_button3, "field 'cancelFlowButton3'", ToggleButtonWithFont.class);
    }

    @Override
    public void unbind() {
        SHRCancellationFlowStepOneFragment target = this.target;
        // unbind works once. A second call throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.benefitsRecyclerView = null;
        target.cancelFlowButton1 = null;
        target.cancelFlowButton2 = null;
        target.cancelFlowButton3 = null;
    }
}
