/*
 * Looks up the fragment's RecyclerView by id in the inflated view and stores it in the public
 * field; unbind clears it again.
 */
package com.quamelio.peak.app.ui.billing.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import binding.ViewFinder;

public class SHRPaymentMethodsListFragment_ViewBinding implements Unbinder {
	private SHRPaymentMethodsListFragment target;

	public SHRPaymentMethodsListFragment_ViewBinding(SHRPaymentMethodsListFragment target, View view) {
		this.target = target;
		target.paymentMethodsRecyclerView = ViewFinder.findViewAsType(view, R.id.payment_methods_recyclerview, "field 'paymentMethodsRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		// After the first unbind the target is null, so any further call does nothing.
		if (target != null) {
			target.paymentMethodsRecyclerView = null;
			target = null;
		}
	}
}
