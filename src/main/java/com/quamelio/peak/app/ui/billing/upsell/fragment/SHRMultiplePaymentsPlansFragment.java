/*
 * Shows the monthly, yearly and lifetime plan cards, the payment method choices and a restore
 * purchases link. The host context must implement the plan, payment type and restore listeners,
 * which are checked in onAttach. Arguments decide whether payment methods are shown and whether
 * the plan family is a trial family. onActivityCreated observes the activity-scoped
 * MultiplePaymentsViewModel: payment methods go to the presenter when shown, and each product
 * update rebinds its card through updatePlanCard. onViewCreated toggles the payment group and
 * wires click listeners that forward taps to the host.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.product.SHRProduct;

import javax.inject.Inject;

import module.shared.core.base.service.config.trial.rule.FreeTrialRule;
import module.shared.core.base.service.user.data.UserService;
import module.shared.core.base.ui.billing.upsell.MultiplePaymentsViewModel;
import module.shared.core.base.ui.billing.upsell.listener.PaymentMethodClickListener;
import module.shared.core.base.ui.billing.upsell.listener.PlanCardClickListener;
import module.shared.core.base.ui.billing.upsell.listener.RestorePurchaseClickListener;
import module.shared.core.base.ui.billing.upsell.listener.SHROnPaymentTypeClickListener;
import module.shared.core.base.ui.billing.upsell.listener.SHROnPlanClickListener;
import module.shared.core.base.ui.billing.upsell.listener.SHROnRestorePurchaseListener;
import module.shared.core.base.ui.billing.upsell.presenter.PaymentTypesPresenter;
import module.shared.core.base.ui.common.fragment.BaseFragment;

public class SHRMultiplePaymentsPlansFragment extends BaseFragment {
    public CardView paymentMethodsCardView;
    public Group paymentMethodsGroup;
    public ImageView googleImageView;
    public ImageView paypalImageView;
    public RadioButton googleRadioButton;
    public RadioButton paypalRadioButton;
    @Inject
    public PaymentTypesPresenter multiplePaymentTypesPresenter;
    public TextView restorePurchasesTextView;
    public SHROnPlanClickListener planClickListener;
    public CardView monthlyPlanCardView;
    public CardView yearlyPlanCardView;
    /**
     * May be null; updatePlanCard checks it before toggling visibility.
     */
    public View freeTrialcardView;
    /**
     * From the "isTrialFamily" argument; passed to the presenter on every card bind.
     */
    public boolean isTrialFamily;
    public CardView lifetimePlanCardView;
    public TextView googleLabelTextView;
    public TextView paypalLabelTextView;
    public SHROnPaymentTypeClickListener paymentTypeClickListener;
    /**
     * Gates both the payment group's visibility and whether payment method data is bound.
     */
    public boolean showPaymentMethods;
    public SHROnRestorePurchaseListener restorePurchaseListener;
    @Inject
    public UserService userService;

    @Override
    public void setArguments(android.os.Bundle args) {
        super.setArguments(args);
        // A null bundle leaves both flags unchanged. Each flag is true only when its key is
        // present and holds true; a missing key gives false.
        if (args != null) {
            boolean z = false;
            this.showPaymentMethods = args.containsKey("showPaymentMethods") && args.getBoolean("showPaymentMethods");
            if (args.containsKey("isTrialFamily") && args.getBoolean("isTrialFamily")) {
                z = true;
            }
            this.isTrialFamily = z;
        }
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // ViewModelProviders.of(activity) scopes the view model to the activity, so it is
            // shared with other fragments of that activity. The observers use the view lifecycle
            // owner, so they stop when the view is destroyed.
            MultiplePaymentsViewModel viewModel = ViewModelProviders.of(getActivity()).get(MultiplePaymentsViewModel.class);
            viewModel.getPaymentMethods().observe(getViewLifecycleOwner(), paymentMethods -> {
                // A null list or hidden payment methods skip binding entirely.
                if (paymentMethods != null && SHRMultiplePaymentsPlansFragment.this.showPaymentMethods) {
                    SHRMultiplePaymentsPlansFragment.this.multiplePaymentTypesPresenter.bindPaymentMethods(SHRMultiplePaymentsPlansFragment.this.getActivity(), SHRMultiplePaymentsPlansFragment.this.paymentMethodsCardView, paymentMethods);
                }
            });
            viewModel.getMonthlyProduct().observe(getViewLifecycleOwner(), shrProduct -> SHRMultiplePaymentsPlansFragment.this.updatePlanCard(SHRMultiplePaymentsPlansFragment.this.monthlyPlanCardView, shrProduct, 0));
            // The save-special type is read from the view model each time a yearly product
            // arrives; the monthly and lifetime cards always pass 0.
            viewModel.getYearlyProduct().observe(getViewLifecycleOwner(), shrProduct -> SHRMultiplePaymentsPlansFragment.this.updatePlanCard(SHRMultiplePaymentsPlansFragment.this.yearlyPlanCardView, shrProduct, viewModel.getSelectedSaveSpecialType()));
            viewModel.getLifetimeProduct().observe(getViewLifecycleOwner(), shrProduct -> SHRMultiplePaymentsPlansFragment.this.updatePlanCard(SHRMultiplePaymentsPlansFragment.this.lifetimePlanCardView, shrProduct, 0));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The first failing cast aborts the rest, and the exception is rethrown with a message
            // naming the context, so the host must implement all three interfaces.
            this.planClickListener = (SHROnPlanClickListener) context;
            this.paymentTypeClickListener = (SHROnPaymentTypeClickListener) context;
            this.restorePurchaseListener = (SHROnRestorePurchaseListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SHROnPlanClickListener && SHROnPaymentTypeClickListener" + "&& SHROnRestorePurchaseListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multiple_payments_plans, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility and click listeners are set only when the fragment is added and has
        // an activity. Otherwise the cards and payment views get no click listeners.
        if (isAdded() && getActivity() != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.paymentMethodsGroup.setVisibility(this.showPaymentMethods ? 0 : 8);
            bindClickListeners();
        }
    }

    public final void bindClickListeners() {
        // One plan listener instance serves all three cards, and one payment listener serves six
        // views: the radio button, label and icon for each of the two methods.
        PlanCardClickListener onPlanClickListener = new PlanCardClickListener(this.planClickListener);
        this.monthlyPlanCardView.setOnClickListener(onPlanClickListener);
        this.yearlyPlanCardView.setOnClickListener(onPlanClickListener);
        this.lifetimePlanCardView.setOnClickListener(onPlanClickListener);
        // The payment listener also receives paymentMethodsCardView along with the host's payment
        // type listener.
        PaymentMethodClickListener onPaymentMethodClicked = new PaymentMethodClickListener(this.paymentMethodsCardView, this.paymentTypeClickListener);
        this.googleRadioButton.setOnClickListener(onPaymentMethodClicked);
        this.paypalRadioButton.setOnClickListener(onPaymentMethodClicked);
        this.googleLabelTextView.setOnClickListener(onPaymentMethodClicked);
        this.paypalLabelTextView.setOnClickListener(onPaymentMethodClicked);
        this.googleImageView.setOnClickListener(onPaymentMethodClicked);
        this.paypalImageView.setOnClickListener(onPaymentMethodClicked);
        this.restorePurchasesTextView.setOnClickListener(new RestorePurchaseClickListener(this.restorePurchaseListener));
    }

    /**
     * Does nothing without an activity. Each product update re-checks free trial eligibility for
     * the current user and shows or hides the trial card. The presenter then binds the card with
     * that user, the save-special type, isTrialFamily and a fixed true.
     */
    public final void updatePlanCard(CardView cardView, SHRProduct shrProduct, int selectedSaveSpecialTypeValue) {
        if (getActivity() != null) {
            if (this.freeTrialcardView != null && FreeTrialRule.getInstance().isEligible(this.userService.getUser())) {
                this.freeTrialcardView.setVisibility(0);
            } else if (this.freeTrialcardView != null) {
                this.freeTrialcardView.setVisibility(8);
            }
            this.multiplePaymentTypesPresenter.bindPlanCard(getActivity(), cardView, shrProduct, this.userService.getUser(), selectedSaveSpecialTypeValue, this.isTrialFamily, true);
        }
    }
}
