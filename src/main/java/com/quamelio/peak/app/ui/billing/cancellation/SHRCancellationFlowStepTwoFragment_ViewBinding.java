/*
 * Binds step two's four preset toggles, its free-text field, the confirm button and that button's
 * container from the fragment's view. unbind nulls all seven fields. Each preset must be a
 * ToggleButtonWithFont, and the container a RelativeLayout, at the listed ids, or the constructor
 * throws.
 */
package com.quamelio.peak.app.ui.billing.cancellation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ToggleButtonWithFont;

public class SHRCancellationFlowStepTwoFragment_ViewBinding implements Unbinder {
    private SHRCancellationFlowStepTwoFragment target;

    public SHRCancellationFlowStepTwoFragment_ViewBinding(SHRCancellationFlowStepTwoFragment target, View source) {
        this.target = target;

        // These ids are the same ones listed in the fragment's optionButtonIds. The fragment looks
        // them up again through the activity to attach listeners and uncheck toggles.
        target.cancelFlowButton1 = Utils.findRequiredViewAsType(source, R.id.cancel_flow_step2_button1, "field 'cancelFlowButton1'", ToggleButtonWithFont.class);
        target.cancelFlowButton2 = Utils.findRequiredViewAsType(source, R.id.cancel_flow_step2_button2, "field 'cancelFlowButton2'", ToggleButtonWithFont.class);
        target.cancelFlowButton3 = Utils.findRequiredViewAsType(source, R.id.cancel_flow_step2_button3, "field 'cancelFlowButton3'", ToggleButtonWithFont.class);
        target.cancelFlowButton4 = Utils.findRequiredViewAsType(source, R.id.cancel_flow_step2_button4, "field 'cancelFlowButton4'", ToggleButtonWithFont.class);
        target.otherOptionEditText = Utils.findRequiredViewAsType(source, R.id.other_option_edit_text, "field 'otherOptionEditText'", EditText.class);
        // The container is the view the fragment hides, slides and shows. The confirm button is
        // bound on its own, at cancel_subscription_button.
        target.cancelSubscriptionButtonContainer = Utils.findRequiredViewAsType(source, R.id.cancel_subscription_container_relative_layout, "field 'cancelSubscriptionButtonContainer'", RelativeLayout.class);
        target.cancelSubscriptionButton = Utils.findRequiredViewAsType(source, R.id.cancel_subscription_button, "field 'cancelSubscriptionButton'", Button.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first makes a repeated unbind throw
        // IllegalStateException instead of running again.
        SHRCancellationFlowStepTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's click, selection and reset code reads null fields, so it must
        // not run once the binding is released.
        target.cancelFlowButton1 = null;
        target.cancelFlowButton2 = null;
        target.cancelFlowButton3 = null;
        target.cancelFlowButton4 = null;
        target.otherOptionEditText = null;
        target.cancelSubscriptionButtonContainer = null;
        target.cancelSubscriptionButton = null;
    }
}
