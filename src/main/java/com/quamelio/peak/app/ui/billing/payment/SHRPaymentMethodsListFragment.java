/*
 * Shows the available payment methods in a vertical list and reports the user's pick to the host
 * activity. onAttach captures the activity as the selection listener. onViewCreated runs later and
 * reads the methods once from the injected billing service, then hands them to the adapter, so the
 * listener is already set when the adapter is built.
 */
package com.quamelio.peak.app.ui.billing.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamelio.peak.app.R;

import java.util.List;

import javax.inject.Inject;

import payment.PaymentMethod;

import billing.BillingService;

import paymentmethods.PaymentMethodSelectionListener;
import paymentmethods.PaymentMethodsAdapter;

import fragments.BaseFragment;

public class SHRPaymentMethodsListFragment extends BaseFragment {

	/**
	 * Filled in by SHRPaymentMethodsListFragment_ViewBinding and set back to null by its unbind.
	 */
	@BindView
	public RecyclerView paymentMethodsRecyclerView;

	/**
	 * Set by the member injector, and it must be in place before onViewCreated reads from it.
	 */
	@Inject public BillingService billingService;

	public PaymentMethodSelectionListener paymentMethodsListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            paymentMethodsListener = (PaymentMethodSelectionListener)context;

        } catch (ClassCastException e) {
            // Turns a host activity that lacks the listener into an immediate failure with a clear
            // message, since the adapter has nowhere to report selections without it.
            throw new ClassCastException("Activity should implement IPaymentMethodSelectionListener");
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View layout = inflater.inflate(R.layout.fragment_billing_payment_methods_list, container, false);

		return layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		paymentMethodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		paymentMethodsRecyclerView.setHasFixedSize(true);

		// The list is read only when the view is created, and nothing here refreshes the adapter
		// if the methods change later.
		List<PaymentMethod> paymentMethods = billingService.getPaymentMethods(null);
		PaymentMethodsAdapter paymentMethodDataAdapter = new PaymentMethodsAdapter(paymentMethods, paymentMethodsListener);
		paymentMethodsRecyclerView.setAdapter(paymentMethodDataAdapter);
	}
}
