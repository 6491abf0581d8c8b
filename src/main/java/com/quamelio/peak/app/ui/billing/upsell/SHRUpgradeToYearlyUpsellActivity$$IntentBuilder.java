/*
 * Builds the Intent that starts SHRUpgradeToYearlyUpsellActivity. isFTUEStep is the only way to
 * obtain an ExtrasBuilder, whose setters add optional extras to the one shared Bundler. build then
 * copies everything collected onto the intent.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SHRUpgradeToYearlyUpsellActivity$$IntentBuilder {
	public Bundler bundler = Bundler.create();
	public Intent intent;

	public SHRUpgradeToYearlyUpsellActivity$$IntentBuilder(Context ctx) {
	intent = new Intent(ctx, SHRUpgradeToYearlyUpsellActivity.class);
	}

		/**
		 * isFTUEStep
		 */
	public ExtrasBuilder isFTUEStep(boolean value) {
	// Since ExtrasBuilder is reachable only through this method, the isFTUEStep extra is always
	// recorded before any optional one.
	bundler.put("isFTUEStep", value);
	return new ExtrasBuilder();
	}
	public class ExtrasBuilder {
		
		/**
		 * gameSource
		 */
		public ExtrasBuilder setGameSource(String value) {
		// Keys must match the strings the extra injector reads back, such as "gameSource" and
		// "workoutId".
		SHRUpgradeToYearlyUpsellActivity$$IntentBuilder.this.bundler.put("gameSource", value);
		return this;
		}

		/**
		 * productFamilyId
		 */
		public ExtrasBuilder setProductFamilyId(String value) {
		SHRUpgradeToYearlyUpsellActivity$$IntentBuilder.this.bundler.put("productFamilyId", value);
		return this;
		}

		/**
		 * workoutId
		 */
		public ExtrasBuilder setWorkoutId(String value) {
		SHRUpgradeToYearlyUpsellActivity$$IntentBuilder.this.bundler.put("workoutId", value);
		return this;
		}


		public Intent build() {
			// Every call merges the current bundle into the same Intent object.
			intent.putExtras(bundler.get());
			return intent;
		}
	}
}
