/*
 * Stacks three centred items in a full-width column padded by 24dp: the title and message from
 * string resources, then a PeakButton. It holds no state; onButtonClicked alone decides what a tap
 * does.
 */
package com.quamelio.peak.ui.feature.assessments.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.core.component.PeakButton

/**
 * The web report sheet's content: a title, a line that tells of the report, and the one button.
 */
@Composable
fun OnboardingDialog(onButtonClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.web_report_onboarding_title),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )
        // Vertical padding of 16dp spaces the message from both the title and the button, so no
        // spacers are needed.
        Text(
            text = stringResource(R.string.web_report_onboarding_message),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = 16.dp)
        )
        // Fills the width left inside the column's padding, which is the parent's width less 48dp.
        PeakButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.web_report_onboarding_button),
            onClick = onButtonClicked
        )
    }
}
