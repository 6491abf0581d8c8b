/*
 * Runs the second cancellation step, where the user picks one of four preset reasons or types
 * their own, then confirms. Choosing a reason records it in selectedReason, unchecks the other
 * presets, slides in the confirm button and sets the activity's optionSelected flag. The fragment
 * registers itself as the activity's stepTwoListener, so a back press after a choice calls reset
 * instead of leaving the step. Confirming logs the reason, opens the subscription page and
 * finishes the activity.
 */
package com.quamelio.peak.app.ui.billing.cancellation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment;
import com.quamelio.peak.ui.components.animation.SHRAnimations;
import com.quamelio.peak.ui.components.typeface.view.ToggleButtonWithFont;

import net.lorlanor.analytics.events.CancellationReasonEvent;

public class SHRCancellationFlowStepTwoFragment extends SHRBaseFragment implements View.OnClickListener, SHRCancellationFlowResetListener {
    @BindView
    ToggleButtonWithFont cancelFlowButton1;
    @BindView
    ToggleButtonWithFont cancelFlowButton2;
    @BindView
    ToggleButtonWithFont cancelFlowButton3;
    @BindView
    ToggleButtonWithFont cancelFlowButton4;
    @BindView
    EditText otherOptionEditText;
    @BindView
    RelativeLayout cancelSubscriptionButtonContainer;
    @BindView
    Button cancelSubscriptionButton;
    /**
     * Ids of the four preset toggles and the free-text field. The field's id is included, so the
     * field also gets this fragment as click listener. uncheckOtherOptions skips it because an
     * EditText is not a Button.
     */
    private static final int[] optionButtonIds = {R.id.cancel_flow_step2_button1, R.id.cancel_flow_step2_button2, R.id.cancel_flow_step2_button3, R.id.cancel_flow_step2_button4, R.id.other_option_edit_text};
    /**
     * Pixel length of 74dp, set by slideOutView. showSubscriptionButton animates from this offset
     * back to 0, so slideOutView must run first, which onViewCreated ensures.
     */
    private float slideDistance;
    /**
     * Label of the chosen preset toggle, or the typed text. It is sent in CancellationReasonEvent
     * when the user confirms.
     */
    private String selectedReason;
    private SHRCancellationFlowActivity activity;

    /**
     * Converts 74dp to pixels for the display density, for example 148px at density 2.0. It then
     * animates the view's translationY from 0 down to that distance.
     */
    private void slideOutView(View view) {
        slideDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                74.0F, getContext().getResources().getDisplayMetrics());
        ObjectAnimator.ofFloat(view, "translationY", 0.0F, slideDistance).start();
    }

    /**
     * Unchecks every preset toggle except selectedButton, or all of them when selectedButton is
     * null. Views are found through the host activity's hierarchy, not through this fragment's own
     * view.
     */
    private void uncheckOtherOptions(Button selectedButton) {
        int[] var2 = optionButtonIds;

        for (int buttonId : var2) {
            View button = getActivity().findViewById(buttonId);

            // The id comparison leaves the tapped toggle in its checked state.
            if (button instanceof Button && (selectedButton == null || selectedButton.getId() != buttonId)) {
                ToggleButtonWithFont buttonWithFont = (ToggleButtonWithFont) button;

                if (buttonWithFont.isChecked()) {
                    buttonWithFont.toggle();
                }
            }
        }
    }

    /**
     * A null argument means the reason comes from the text field; otherwise the tapped toggle's
     * label is the reason. Either way the confirm button is revealed and the activity is told that
     * a choice exists.
     */
    private void selectOption(ToggleButtonWithFont selectedOptionButton) {
        if (selectedOptionButton != null) {
            uncheckOtherOptions((Button) selectedOptionButton);
            // Clearing the text after unchecking fires afterTextChanged with an empty editable,
            // which does nothing. The preset choice is therefore not overwritten by the text path.
            otherOptionEditText.getText().clear();
            selectedReason = selectedOptionButton.getText().toString();
        } else {
            selectedReason = otherOptionEditText.getText().toString();
        }

        showSubscriptionButton();
        activity.optionSelected = true;
    }

    private void showSubscriptionButton() {
        // Because of the visibility check, the slide-in plays only when the container was hidden.
        // Further choices while it is visible do not restart the animation.
        if (cancelSubscriptionButtonContainer.getVisibility() != View.VISIBLE) {
            cancelSubscriptionButtonContainer.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(cancelSubscriptionButtonContainer,
                    "translationY", slideDistance, 0.0F);
            animator.setInterpolator(SHRAnimations.Interpolators.slideIn);
            // The animation starts 300 ms after the call and lasts 300 ms, moving the container
            // from slideDistance up to its laid-out position.
            animator.setStartDelay(300L);
            animator.setDuration(300L);
            animator.start();
        }
    }

    @Override
    public final void reset() {
        uncheckOtherOptions(null);
        otherOptionEditText.getText().clear();
        cancelSubscriptionButtonContainer.setVisibility(View.GONE);
        slideOutView(cancelSubscriptionButtonContainer);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_cancellation_flow_step2, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the activity's step one background. Step one shows it again in its own
        // onViewCreated.
        activity.setStep1BackgroundVisibility(View.GONE);
        // Pushes the hidden confirm container down by 74dp and sets slideDistance before any
        // option can be chosen.
        slideOutView(cancelSubscriptionButtonContainer);

        int[] var3 = optionButtonIds;
        for (int buttonId : var3) {
            // Listeners are attached through the activity's view lookup. The text field also
            // receives one, but a tap on it matches no branch in onClick.
            getActivity().findViewById(buttonId).setOnClickListener(this);
        }

        cancelSubscriptionButton.setOnClickListener(this);
        otherOptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Typing a custom reason replaces any preset option
                if (editable.length() > 0) {
                    SHRCancellationFlowStepTwoFragment.this.uncheckOtherOptions(null);
                    // Each change that leaves text in the field re-reads the whole field into
                    // selectedReason and keeps the confirm button shown.
                    SHRCancellationFlowStepTwoFragment.this.selectOption(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
            }
        });

        // Registers for reset calls from the activity's back handling. This repeats each time this
        // view is created.
        activity.stepTwoListener = this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null && context instanceof SHRCancellationFlowActivity) {
            activity = (SHRCancellationFlowActivity) context;
        }
    }

    @Override
    public void onClick(View view) {
        // Each of the four preset toggles selects its own label as the reason. The confirm button
        // logs selectedReason, opens the subscription page URI in a VIEW intent, then finishes the
        // host activity, ending the flow.
        if (view.getId() == cancelFlowButton1.getId()) {
            selectOption(cancelFlowButton1);
        } else if (view.getId() == cancelFlowButton2.getId()) {
            selectOption(cancelFlowButton2);
        } else if (view.getId() == cancelFlowButton3.getId()) {
            selectOption(cancelFlowButton3);
        } else if (view.getId() == cancelFlowButton4.getId()) {
            selectOption(cancelFlowButton4);
        } else if (view.getId() == cancelSubscriptionButton.getId()) {
            activity.analyticsService.logEvent(new CancellationReasonEvent(selectedReason));
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://play.google.com/store/account/subscriptions"));
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
