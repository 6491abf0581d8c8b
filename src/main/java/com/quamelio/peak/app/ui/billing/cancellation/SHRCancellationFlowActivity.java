/*
 * Hosts the subscription cancellation flow. It sets the layout and toolbar, shows step one in the
 * frame layout, and lets its fragments switch steps through showFragment, log progress through
 * trackStep and hide the step one background. Step two shares state with it through optionSelected
 * and stepTwoListener. onBackPressed reads these to choose between clearing the chosen reason and
 * normal back navigation.
 */
package com.quamelio.peak.app.ui.billing.cancellation;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.ui.components.utils.toolbar.SHRToolbarUtils;

import javax.inject.Inject;

import net.lorlanor.analytics.events.CancellationStepEvent;

public class SHRCancellationFlowActivity extends SHRBaseActivity {

    @BindView
    ImageView step1BackgroundImageView;
    @BindView
    Toolbar toolbar;
    SHRCancellationFlowResetListener stepTwoListener;
    boolean optionSelected;
    @Inject
    AnalyticsService analyticsService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_cancellation);

        // The toolbar title is the cancel-subscription string, upper-cased by String.toUpperCase
        // with the default locale's rules.
        SHRToolbarUtils.setupToolbar(this, toolbar, getResources().getString(R.string.account_settings_cancel_subscription).toUpperCase(), true, ContextCompat.getColor(this, R.color.peak_blue_default));

        // Step one is shown without a back stack entry, so a back press on step one goes straight
        // to the activity's default back handling.
        showFragment(new SHRCancellationFlowStepOneFragment(), "stepOneFragment", false);
    }

    /**
     * Replaces whatever occupies cancellation_flow_frame_layout with fragment, under the given
     * tag. When animatePop is true the transaction is also pushed on the back stack under that
     * tag, so back restores the previous step. commit() only schedules the change, so the new
     * fragment is not yet attached when this returns.
     */
    final void showFragment(Fragment fragment, String selectedFragmentTag, boolean animatePop) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (animatePop) {
            fragmentTransaction.addToBackStack(selectedFragmentTag);
        }

        fragmentTransaction.replace(R.id.cancellation_flow_frame_layout, fragment, selectedFragmentTag).commit();
    }

    @Override
    public void onBackPressed() {
        // With a reason chosen on step two, back only clears that choice
        if (optionSelected) {
            optionSelected = false;
            // stepTwoListener is set only in step two's onViewCreated, and optionSelected becomes
            // true only through step two's selectOption. The listener is therefore in place
            // whenever this branch runs.
            stepTwoListener.reset();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Step one passes 0, 1 or 2, depending on which of its three buttons was pressed.
     */
    public final void trackStep(int stepIndex) {
        analyticsService.logEvent(new CancellationStepEvent(stepIndex));
    }

    public final void setStep1BackgroundVisibility(int visibility) {
        step1BackgroundImageView.setVisibility(visibility);
    }
}
