/*
 * Builds the Intent that opens SHRMultiplePaymentTypesBillingActivity as a chain of step objects.
 * isFTUEStep comes first and returns a ResubscribeStep, whose setResubscribe returns an ExtrasStep
 * where optional values may be added before build. The inner step classes are non-static, so every
 * step writes into the one shared bundler. build then copies its contents onto the intent as
 * extras, so the chain cannot skip the two leading flags.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.content.Context;
import android.content.Intent;

import e.j.a.a.a_2;

public class SHRMultiplePaymentTypesBillingActivity$$IntentBuilder {
    public Intent intent;
    public a_2 bundler = a_2.a();

    public class ResubscribeStep {

        public ExtrasStep setResubscribe(boolean isResubscribe) {
            bundler.a("isResubscribe", isResubscribe);
            return new ExtrasStep();
        }
    }

    public class ExtrasStep {

        public ExtrasStep setGameSource(String gameSource) {
            bundler.a("gameSource", gameSource);
            return this;
        }

        public ExtrasStep setWorkoutId(String workoutId) {
            bundler.a("workoutId", workoutId);
            return this;
        }

        public ExtrasStep setProductFamilyId(String productFamilyId) {
            bundler.a("productFamilyId", productFamilyId);
            return this;
        }

        /**
         * Can be called more than once; each call puts the same bundled values onto the same
         * intent object and returns it.
         */
        public Intent build() {
            intent.putExtras(bundler.b());
            return intent;
        }
    }

    public ResubscribeStep isFTUEStep(boolean isFTUEStep) {
        bundler.a("isFTUEStep", isFTUEStep);
        return new ResubscribeStep();
    }

    public SHRMultiplePaymentTypesBillingActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, SHRMultiplePaymentTypesBillingActivity.class);
    }
}
