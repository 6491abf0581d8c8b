/*
 * Renders a list item that lets the user pick Google or PayPal as the payment method. Radio
 * buttons, icons and label colors all come from the single enabled provider in State.
 * bindViewHolder gets the item's context and runs three setup steps, each reading flags computed
 * once at construction, so a new selection only shows after a component with a new State is bound.
 * Clicking a button only reports the provider through the callback.
 */
package com.quamelio.peak.app.ui.billingnew.productlist.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

class PaymentMethodsViewComponent(
    private val state: State,
    private val onPaymentMethodChanged: (PaymentProvider) -> Unit
) : ListViewComponent<PaymentMethodsViewComponent.State, PaymentMethodsViewComponent.Holder> {

    /**
     * Read at construction from the layoutId getter, so every instance shares one id.
     */
    override val id = layoutId

    /**
     * These flags are fixed for the component's lifetime; if the provider is neither GOOGLE nor
     * PAYPAL, both are false, nothing is checked and both rows look inactive.
     */
    private val enabledProvider = state.enabledProvider
    private val isGoogePaymentProviderEnabled = enabledProvider == PaymentProvider.GOOGLE
    private val isPaypalPaymentProviderEnabled = enabledProvider == PaymentProvider.PAYPAL

    private val enabledLabelColorResId = R.color.dark_grey
    private val disabledLabelColorResId = R.color.light_grey_ftue_workoutsummary

    override fun data(): State = state

    override fun createViewHolder(itemView: View): Holder = Holder(itemView)

    override fun bindViewHolder(viewHolder: Holder) {
        viewHolder.itemView.context.run {
            setupRadioButtons(viewHolder, this)
            setupIcons(viewHolder)
            setupLabels(viewHolder, this)
        }
    }

    /**
     * Both buttons share one tint list, built fresh from the context on each bind.
     */
    private fun setupRadioButtons(viewHolder: Holder, context: Context) {
        val radioButtonColorStateList = getRadioButtonColorStateList(context)

        viewHolder.googleRadioButton.run {
            buttonTintList = radioButtonColorStateList
            isChecked = isGoogePaymentProviderEnabled
            // The click only hands GOOGLE to the callback; the owner decides whether to rebind
            // with a new State.
            setOnClickListener { onPaymentMethodChanged.invoke(PaymentProvider.GOOGLE) }
        }

        viewHolder.paypalRadioButton.run {
            buttonTintList = radioButtonColorStateList
            isChecked = isPaypalPaymentProviderEnabled
            setOnClickListener { onPaymentMethodChanged.invoke(PaymentProvider.PAYPAL) }
        }
    }

    private fun setupIcons(viewHolder: Holder) {
        viewHolder.googleImageView.setImageResource(getGoogleIconResId())
        viewHolder.paypalImageView.setImageResource(getPaypalIconResId())
    }

    private fun setupLabels(viewHolder: Holder, context: Context) {
        // The first value is the enabled color and the second the disabled one, whatever the names
        // say. A label gets the enabled color only when its own provider is selected: with PAYPAL,
        // the Google label is light grey and the PayPal label dark grey.
        val googlePaymentLabelColor = ContextCompat.getColor(context, enabledLabelColorResId)
        val paypalPaymentLabelColor = ContextCompat.getColor(context, disabledLabelColorResId)

        viewHolder.run {
            googleLabelTextView.setTextColor(if (isGoogePaymentProviderEnabled) googlePaymentLabelColor else paypalPaymentLabelColor)
            paypalLabelTextView.setTextColor(if (isPaypalPaymentProviderEnabled) googlePaymentLabelColor else paypalPaymentLabelColor)
        }
    }

    /**
     * ColorStateList uses the first state set that matches. The unchecked set (negated attribute)
     * maps to medium grey and the checked set to blue.
     */
    private fun getRadioButtonColorStateList(context: Context): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.grey_medium_new),
                ContextCompat.getColor(context, R.color.peak_blue_default)
            )
        )
    }

    /**
     * Picks the active icon only when Google is the enabled provider.
     */
    private fun getGoogleIconResId() = when (isGoogePaymentProviderEnabled) {
        true -> {
            R.drawable.google_pay_active
        }
        else -> {
            R.drawable.google_pay_inacitve
        }
    }

    private fun getPaypalIconResId() = when (isPaypalPaymentProviderEnabled) {
        true -> {
            R.drawable.paypal_active
        }
        else -> {
            R.drawable.paypal_inactive
        }
    }

    override val layoutId: Int get() = R.layout.view_component_payment_methods

    /**
     * Looks each view up once when the holder is created, so binds reuse the references.
     */
    class Holder(itemView: View) : ListViewComponentHolder(itemView) {
        val googleRadioButton = itemView.findViewById<RadioButton>(R.id.google_method_radiobutton)
        val paypalRadioButton = itemView.findViewById<RadioButton>(R.id.paypal_method_radiobutton)
        val googleImageView = itemView.findViewById<ImageView>(R.id.google_method_image_view)
        val paypalImageView = itemView.findViewById<ImageView>(R.id.paypal_method_image_view)
        val googleLabelTextView = itemView.findViewById<TextView>(R.id.google_method_label_text_view)
        val paypalLabelTextView = itemView.findViewById<TextView>(R.id.paypal_method_label_text_view)
    }

    /**
     * Holds the one selected provider that drives every visual choice above.
     */
    data class State(
        val enabledProvider: PaymentProvider
    )
}
