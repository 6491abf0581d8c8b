package com.quamelio.peak.ui.feature.allgames.screen

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.quamelio.peak.ui.feature.allgames.component.AllGamesSnackbar

// Snackbar content showing the message of the current snackbar data
internal val `lambda-1`: @Composable (SnackbarData) -> Unit = { snackbarData ->
    AllGamesSnackbar(text = snackbarData.visuals.message)
}
