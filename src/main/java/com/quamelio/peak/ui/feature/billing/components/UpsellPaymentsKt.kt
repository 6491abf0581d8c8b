/*
 * Renders a payment-method picker: a heading, then one radio option per provider side by side
 * inside a framed row. The selected provider is held in local composable state that starts at the
 * first provider. Each tap reports the tapped provider to onPaymentMethodChanged and then updates
 * that state, so the caller hears of every choice, including a tap on the option already selected.
 */
package com.quamelio.peak.ui.feature.billing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.billing.UpsellStyleConfig
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.ui.core.component.PeakText
import com.quamelio.peak.ui.core.extension.getColor

@Composable
fun UpsellPayments(
    modifier: Modifier = Modifier,
    providers: List<PaymentProvider>,
    styleConfig: UpsellStyleConfig,
    onPaymentMethodChanged: ((PaymentProvider) -> Unit),
) {
    val paymentMethodsLabel = stringResource(id = R.string.billing_payment_methods_label)
    // Destructuring the MutableState gives the current value and its setter. An empty providers
    // list throws here. Since remember has no key, a new providers list keeps the old selection.
    val (selected, onOptionSelected) = remember { mutableStateOf(providers[0]) }
    // The heading gets its own Modifier, while the caller's modifier applies only to the layout
    // below. The heading is hidden when the string resource resolves to an empty string.
    PeakText(
        text = paymentMethodsLabel,
        modifier = Modifier
            .padding(top = 14.dp)
            .padding(horizontal = 24.dp),
        style = MaterialTheme.typography.bodyLarge,
        show = paymentMethodsLabel.isNotEmpty(),
    )
    ConstraintLayout (
        modifier = modifier
    ) {
        // The two backgrounds are split by 3dp of padding, so the styleConfig colour shows as a
        // 3dp frame around the inner surfaceVariant panel with 6dp corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    styleConfig.notHighlightedPlanColor.getColor(),
                    shape = MaterialTheme.shapes.small
                )
                .padding(3.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(
                    horizontal = 4.dp,
                    vertical = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            // Equal weights give each option an equal share of the row width, whatever the number
            // of providers.
            for (i in providers.indices) {
                // The whole option is selectable as well as its radio button. Both run the same
                // two calls in the same order.
                Row(
                    modifier = Modifier
                        .weight(0.5f)
                        .selectable(
                            selected = (providers[i] == selected),
                            onClick = {
                                onPaymentMethodChanged(providers[i])
                                onOptionSelected(providers[i])
                            }
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    RadioButton(
                        selected = (providers[i] == selected),
                        onClick = {
                            onPaymentMethodChanged(providers[i])
                            onOptionSelected(providers[i])
                        }
                    )
                    // Only GOOGLE and PAYPAL get a logo. Any other provider shows just the radio
                    // button and its name.
                    if (providers[i] == PaymentProvider.GOOGLE) {
                        Image(
                            painter = painterResource(id = R.drawable.google_pay_active),
                            contentDescription = "google play",
                            modifier = Modifier
                                .padding(top = 10.dp)
                        )
                    } else if (providers[i] == PaymentProvider.PAYPAL) {
                        // The top padding roughly lines the logo up with the top-aligned radio
                        // button.
                        Image(
                            painter = painterResource(id = R.drawable.paypal_active),
                            contentDescription = "paypal",
                            modifier = Modifier
                                .padding(top = 10.dp)
                        )
                    }
                    // The label is the provider's name property shown as is, not a localised
                    // string resource.
                    Text(
                        text = providers[i].name,
                        modifier = Modifier.padding(start = 8.dp, top = 13.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
