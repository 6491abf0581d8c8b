/*
 * Draws the app's top bar as a Material 3 TopAppBar with the given title and a drop shadow. A back
 * arrow appears in it only when a back handler is passed.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import com.quamelio.peak.ui.core.res.PeakTheme

/**
 * The bar draws an 8dp shadow, and zIndex 2f places it above sibling content in the same layout,
 * so the content that follows does not cover that shadow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PeakAppBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackPressed: (() -> Unit)? = null
) {
    TopAppBar(
        modifier = modifier
            .shadow(elevation = 8.dp)
            .zIndex(2f),
        title = { Text(text = title) },
        navigationIcon = {
            onBackPressed?.let {
                Icon(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .clickable { onBackPressed.invoke() },
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "back arrow",
                    tint = LocalContentColor.current
                )

            }

        },
        windowInsets = TopAppBarDefaults.windowInsets
    )
}

@Preview
@Composable
fun PeakAppBarPreview() {
    // No back handler is passed, so the preview shows the title alone.
    PeakTheme {
        PeakAppBar(
            title = "Test"
        )
    }
}
