/*
 * Screen state for choosing among monthly, yearly and lifetime products and a payment method. Each
 * product is held in its own public holder for the UI to fill and observe. The selected
 * PaymentMethod is private and written only through setPaymentMethod. paymentTypeLiveData is
 * derived from it by q.a with a function that runs each method's id through getPaymentTypeById.
 * SavingsCalculator supplies the yearly-versus-monthly saving percentage used through
 * calculateSavingsPercent.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.l;
import android.arch.lifecycle.q;

import c.c.b.f;

import com.quamelio.peak.app.model.billing.payment.PaymentMethod;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.ui.billing.upsell.model.PaymentType;

public final class MultiplePaymentTypesViewModel extends AndroidViewModel {
    /**
     * The byte argument is ignored; the constructor only delegates to the private one, and
     * calculateSavingsPercent is static, so this instance holds no state.
     */
    public static final SavingsCalculator Companion = new SavingsCalculator((byte) 0);
    private final String tag;

    public l<SHRProduct> monthlyProduct;
    public l<SHRProduct> yearlyProduct;
    public l<SHRProduct> lifetimeProduct;

    private l<PaymentMethod> selectedPaymentMethod;

    public LiveData<PaymentType> paymentTypeLiveData;

    public MultiplePaymentTypesViewModel(Application application) {
        super(application);
        f.b(application, "application");
        String simpleName = MultiplePaymentTypesViewModel.class.getSimpleName();
        f.a(simpleName, "MultiplePaymentTypesView\u2026el::class.java.simpleName");
        this.tag = simpleName;
        this.selectedPaymentMethod = new l<>();
        // Registered before the product holders are created; it reads only selectedPaymentMethod,
        // so that order does not matter.
        LiveData paymentTypeData = q.a((LiveData) this.selectedPaymentMethod, (android.arch.a.c.a_2) new android.arch.a.c.a_2() {
            @Override
            public final Object a(Object obj) {
                PaymentMethod paymentMethod = (PaymentMethod) obj;
                f.a(paymentMethod, "it");
                String paymentMethodId = paymentMethod.getId();
                f.a(paymentMethodId, "it.id");
                return MultiplePaymentTypesViewModel.getPaymentTypeById(paymentMethodId);
            }
        });
        f.a(paymentTypeData, "Transformations.map(sele\u2026thodTypeById(it.id)\n    }");
        this.paymentTypeLiveData = paymentTypeData;
        this.monthlyProduct = new l<>();
        this.yearlyProduct = new l<>();
        this.lifetimeProduct = new l<>();
    }

    public static final int calculateSavingsPercent(float monthlyPrice, float yearlyPrice) {
        return SavingsCalculator.calculateSavingsPercent(monthlyPrice, yearlyPrice);
    }

    /**
     * The hashCode switch narrows the candidates and equals confirms the match, so a colliding
     * hash cannot pick the wrong type. Matching is case-sensitive: "paypal" or any unknown id
     * falls back to GooglePlay.
     */
    public static final PaymentType getPaymentTypeById(String paymentMethodId) {
        switch (paymentMethodId.hashCode()) {
            case -1240244679:
                if (paymentMethodId.equals("google")) {
                    return PaymentType.GooglePlay;
                }
                break;
            case -995236141:
                if (paymentMethodId.equals("payPal")) {
                    return PaymentType.PayPal;
                }
                break;
        }
        return PaymentType.GooglePlay;
    }

    public final void setPaymentMethod(PaymentMethod paymentMethod) {
        f.b(paymentMethod, "paymentMethod");
        this.selectedPaymentMethod.setValue(paymentMethod);
    }

    public static final class SavingsCalculator {
        private SavingsCalculator() {
        }

        public SavingsCalculator(byte b) {
            this();
        }

        // Percentage saved by paying the yearly price instead of twelve monthly payments
        public static int calculateSavingsPercent(float monthlyPrice, float yearlyPrice) {
            // Example: monthly 10 and yearly 60 give 60 / 12 = 5, then (10 - 5) / 10 = 0.5,
            // rounded to 50. A yearly price above twelve monthly payments gives a negative result.
            // A monthly price of 0 makes the float division non-finite, so Math.round returns 0
            // for NaN or an int extreme for infinity.
            return Math.round(((monthlyPrice - (yearlyPrice / 12.0f)) / monthlyPrice) * 100.0f);
        }
    }
}
