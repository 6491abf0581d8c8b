/*
 * Holds an IDE preview that renders PeakSnackbar with sample text inside PeakTheme, so the
 * snackbar shows with the app's theme.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.quamelio.peak.ui.core.res.PeakTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

object PeakSnackbarCardComposables {

    @Preview
    @Composable
    internal fun PreviewSnackbar() {
        PeakTheme {
            // Padding sits both outside the snackbar and around its text, so the preview shows its
            // edges and its inner spacing.
            PeakSnackbar(modifier = Modifier.padding(16.dp)) {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = "Snackbar Preview"
                )
            }
        }
    }
}
