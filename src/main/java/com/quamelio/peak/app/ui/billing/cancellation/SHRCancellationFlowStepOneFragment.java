/*
 * Shows the first cancellation step: a RecyclerView of benefits from SHRBenefitsFactory, plus
 * three buttons. The buttons leave the flow, open the alternative option screen, or move on to
 * step two. The fragment relies on its host being SHRCancellationFlowActivity, captured in
 * onAttach, and calls back into it for navigation, background visibility and step tracking.
 * onResume unchecks the third, toggle-style button.
 */
package com.quamelio.peak.app.ui.billing.cancellation;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.quamelio.peak.app.Henson;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.benefit.SHRBenefit;
import com.quamelio.peak.app.model.billing.benefit.SHRBenefitsFactory;
import com.quamelio.peak.app.ui.billing.cancellation.adapter.SHRCancellationBenefitsAdapter;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment;
import com.quamelio.peak.ui.components.typeface.view.ToggleButtonWithFont;

import java.util.List;

import javax.inject.Inject;

public class SHRCancellationFlowStepOneFragment extends SHRBaseFragment implements View.OnClickListener {

    @BindView
    RecyclerView benefitsRecyclerView;
    @BindView
    Button cancelFlowButton1;
    @BindView
    Button cancelFlowButton2;
    @BindView
    ToggleButtonWithFont cancelFlowButton3;
    /**
     * Set in onAttach only when the host is SHRCancellationFlowActivity. onViewCreated and onClick
     * use it without a null check, so the fragment depends on that host.
     */
    private SHRCancellationFlowActivity activity;
    @Inject
    SHRBenefitsFactory benefitsFactory;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_cancellation_flow_step1, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();

        // Setup is skipped when there is no context or the fragment is not added. In that case the
        // buttons get no listeners and the list gets no adapter.
        if (context != null && isAdded()) {
            cancelFlowButton1.setOnClickListener(this);
            cancelFlowButton2.setOnClickListener(this);
            cancelFlowButton3.setOnClickListener(this);

            // Step two sets this background to GONE. Step one's view is rebuilt when the user pops
            // back to it, so making it visible here restores the background.
            activity.setStep1BackgroundVisibility(View.VISIBLE);
            cancelFlowButton1.setTextColor(ContextCompat.getColor(context, R.color.peak_blue_default));
            cancelFlowButton2.setTextColor(ContextCompat.getColor(context, R.color.peak_blue_default));

            List<SHRBenefit> benefits = benefitsFactory.getBenefits(context, true, false);
            SHRCancellationBenefitsAdapter adapter = new SHRCancellationBenefitsAdapter(benefits);

            benefitsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            benefitsRecyclerView.setAdapter(adapter);
        }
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
        // Each branch first navigates, then logs the step index 0, 1 or 2 through trackStep.
        if (view.getId() == cancelFlowButton1.getId()) {
            // Runs the activity's onBackPressed, the same path the system back key takes.
            activity.onBackPressed();
            activity.trackStep(0);
        } else if (view.getId() == cancelFlowButton2.getId()) {
            // Henson builds the intent for the alternative option activity. The flow activity is
            // not finished, so it stays open behind the new screen.
            activity.startActivity(Henson.with(activity).gotoAlternativeOptionActivity().build());
            activity.trackStep(1);
        } else if (view.getId() == cancelFlowButton3.getId()) {
            // Step two is added with a back stack entry, so back from step two brings step one
            // back.
            activity.showFragment(new SHRCancellationFlowStepTwoFragment(), "stepTwoFragment", true);
            activity.trackStep(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The third button can be left checked by the tap that opened step two. Toggling it here
        // means step one shows it unchecked when resumed; the null check skips this when the view
        // is not bound.
        if (cancelFlowButton3 != null && cancelFlowButton3.isChecked()) {
            cancelFlowButton3.toggle();
        }
    }
}
