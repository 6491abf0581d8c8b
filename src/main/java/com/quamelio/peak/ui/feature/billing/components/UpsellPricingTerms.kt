/*
 * Shows pricing terms as a plain text paragraph followed by an HTML-formatted conditions string,
 * both read from string resources. The HTML part goes through HtmlText, which hosts a classic
 * TextView via AndroidView so the parsed markup can be displayed.
 */
package com.quamelio.peak.ui.feature.billing.components

import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.quamelio.peak.app.R

@Composable
fun UpsellPricingTerms(
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(id = R.string.peak_pro_pricing_terms),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall
        )

        HtmlText(
            html = stringResource(id = R.string.peak_pro_pricing_terms_conditions),
            modifier = Modifier.padding(top = 8.dp).padding(bottom = 16.dp)
        )
    }
}

@Composable
fun HtmlText(html: String, modifier: Modifier = Modifier) {
    // factory runs once to create and style the TextView, while update runs again whenever html
    // changes and re-parses it into the same view.
    AndroidView(
        modifier = modifier,
        factory = { context -> TextView(context).apply {
            // The float textSize setter uses sp units, so this is 9sp.
            textSize = 9f
            typeface = ResourcesCompat.getFont(context, R.font.gothamssm_medium)
        } },
        update = { it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT) }
    )
}
