/*
 * Builds the Intent that opens the merged upsell screen. isFTUEStep must be called first and
 * returns an ExtraBuilder for the optional string extras. build then copies the shared Bundler's
 * contents into the intent.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SHRMergedUpsellBillingActivity$$IntentBuilder {

	public Intent intent;
	public Bundler bundler = Bundler.create();

	public SHRMergedUpsellBillingActivity$$IntentBuilder(Context context) {
		intent = new Intent(context, SHRMergedUpsellBillingActivity.class);
	}


	/**
	 * This is the only way to get an ExtraBuilder, so every intent built here carries isFTUEStep.
	 */
	public ExtraBuilder isFTUEStep(boolean value) {
		bundler.put("isFTUEStep", value);
		return new ExtraBuilder();
	}

    public class ExtraBuilder {

		public ExtraBuilder gameSource(
		String gameSource
			) {
			bundler.put("gameSource", gameSource);
			return this;
		}

		public ExtraBuilder productFamilyId(
		String productFamilyId
			) {
			bundler.put("productFamilyId", productFamilyId);
			return this;
		}

		public ExtraBuilder workoutId(
		String workoutId
			) {
			bundler.put("workoutId", workoutId);
			return this;
		}


		public Intent build() {
			intent.putExtras(bundler.get());
			return intent;
		}
	}
}
