/*
 * Developer console screen that builds an SHRBillingConfig from its checkboxes and switch, then
 * opens an upsell screen to preview it. onCreate inflates the layout, and setupActions then
 * presets the PayPal checkbox and wires both buttons to onClick. Save only builds the config,
 * which writes the PayPal checkbox back into IsPayPalAvailableForCurrentLocationUseCase. Next
 * builds the config the same way and opens either the Compose upsell destination or
 * DevDefaultUpsellActivity, depending on the new-upsell checkbox.
 */
package com.quamelio.peak.app.ui.devconsole.billing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Switch

import androidx.appcompat.widget.AppCompatCheckBox

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.ComposeActivity
import com.quamelio.peak.app.compose.ComposeDestination
import com.quamelio.peak.app.domain.billing.usecase.provider.IsPayPalAvailableForCurrentLocationUseCase
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.ui.billing.upsell.SHRBillingConfig
import com.quamelio.peak.app.ui.billing.upsell.types.PaymentMethod
import com.quamelio.peak.app.ui.devconsole.SHRDevBaseActivity
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry

import javax.inject.Inject

class DevBillingUIConfigActivity : SHRDevBaseActivity(), View.OnClickListener {

    @Inject
    @JvmField
    var productFamilyFactory: ProductFamilyRegistry? = null
    /**
     * Used only when neither the FTUE checkbox nor the discounted switch is on, to supply the
     * current product family id.
     */
    @Inject
    @JvmField
    var billingController: SHRBillingController? = null

    @BindView(R.id.two_skus_checkbox)
    @JvmField
    var twoSkusCheckBox: AppCompatCheckBox? = null
    @BindView(R.id.payment_method_google_checkbox)
    @JvmField
    var googleCheckBox: AppCompatCheckBox? = null
    @BindView(R.id.payment_method_paypal_checkbox)
    @JvmField
    var paypalCheckBox: AppCompatCheckBox? = null
    @BindView(R.id.show_discounted_sku_switch)
    @JvmField
    var discountedSkuSwitch: Switch? = null

    @BindView(R.id.ftue_upsell_checkbox)
    @JvmField
    var ftueUpsellCheckbox: AppCompatCheckBox? = null

    @BindView(R.id.new_upsell_checkbox)
    @JvmField
    var newUpsellCheckbox: AppCompatCheckBox? = null

    @BindView(R.id.developer_billing_next_button)
    @JvmField
    var nextButton: Button? = null

    @BindView(R.id.developer_billing_save_button)
    @JvmField
    var saveButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_billing)
        // Must run after setContentView, since it dereferences the bound views with !!.
        setupActions()
    }

    private fun setupActions() {
        // Starting from the stored flag means a Save with no changes writes the same value back.
        paypalCheckBox!!.isChecked = IsPayPalAvailableForCurrentLocationUseCase.enabled
        nextButton!!.setOnClickListener(this)
        saveButton!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val id = v.id
        // Save ignores the returned config; it is called for the PayPal flag that
        // buildBillingConfig stores.
        if (saveButton != null && id == saveButton!!.id) {
            buildBillingConfig()
        } else if (nextButton != null && id == nextButton!!.id) {
            val billingConfig = buildBillingConfig()
            // The new-upsell checkbox picks the Compose upsell screen; otherwise the family's
            // product list is shown.
            if (newUpsellCheckbox!!.isChecked) {
                showNewBill(billingConfig)
            } else {
                showProductsInFamily(billingConfig)
            }
        }
    }

    private fun buildBillingConfig(): SHRBillingConfig {
        // The first matching branch wins, so with both FTUE and discounted checked the id is
        // "yearly_trial_std".
        val productFamilyId = when {
            ftueUpsellCheckbox!!.isChecked -> "yearly_trial_std"
            discountedSkuSwitch!!.isChecked -> "subprdnew"
            else -> billingController!!.getCurrentProductFamily(this@DevBillingUIConfigActivity).id
        }

        val billingConfig = SHRBillingConfig()
        billingConfig.productFamilyId = productFamilyId
        billingConfig.addPaymentMethods(buildPaymentMethodsList())
        // Featured products are 2 when the two-SKU box is checked, otherwise 1.
        billingConfig.nbFeaturedProducts = if (twoSkusCheckBox!!.isChecked) 2 else 1
        return billingConfig
    }

    /**
     * Google Play is added before PayPal; if neither box is checked, the list is empty.
     */
    private fun buildPaymentMethodsList(): List<Int> {
        val paymentMethodsList = ArrayList<Int>()
        if (googleCheckBox!!.isChecked) {
            paymentMethodsList.add(PaymentMethod.GooglePlay.value)
        }
        if (paypalCheckBox!!.isChecked) {
            paymentMethodsList.add(PaymentMethod.PayPal.value)
        }

        // Runs on every build, Save or Next, so unchecking PayPal here also clears the shared
        // flag.
        IsPayPalAvailableForCurrentLocationUseCase.setEnable(paypalCheckBox!!.isChecked)
        return paymentMethodsList
    }

    private fun showNewBill(billingConfig: SHRBillingConfig) {
        val args = Bundle()
        args.putString("KEY_PRODUCT_FAMILY_ID", billingConfig.productFamilyId)
        // Only the family id and FTUE flag are passed on; payment methods and featured count from
        // the config are not.
        args.putBoolean("KEY_IS_FTUE_STEP", ftueUpsellCheckbox!!.isChecked)
        startActivity(ComposeActivity.getIntent(this@DevBillingUIConfigActivity, ComposeDestination.UPSELL, args))
    }

    private fun showProductsInFamily(billingConfig: SHRBillingConfig) {
        startActivity(DevDefaultUpsellActivity.getIntent(this@DevBillingUIConfigActivity, billingConfig.productFamilyId, billingConfig))
    }

    companion object {

        /**
         * Builds a plain intent with no extras.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, DevBillingUIConfigActivity::class.java)
        }
    }
}
