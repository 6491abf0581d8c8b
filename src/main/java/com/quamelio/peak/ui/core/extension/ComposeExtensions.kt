/*
 * Standalone Compose helpers that share no state: a lifecycle relay, a fragment's Compose host, a
 * click without indication, and hex colour parsing.
 */
package com.quamelio.peak.ui.core.extension

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Calls onEvent with each lifecycle event of the owner while this call stays composed. */
@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // Holds the newest onEvent, so the observer calls the latest lambda without registering again
    // when a recomposition passes a new one.
    val currentOnEvent = rememberUpdatedState(onEvent)
    // Keyed on the owner, so a different owner removes the observer from the old lifecycle in
    // onDispose and registers it with the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { owner, event -> currentOnEvent.value(owner, event) }
        // On adding, the lifecycle replays the events up to its current state, so a resumed owner
        // sends ON_CREATE, ON_START and ON_RESUME at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/** A fragment's view that shows the given Compose content. */
fun Fragment.contentView(
    strategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    content: @Composable () -> Unit
): ComposeView = ComposeView(requireContext()).apply {
    setViewCompositionStrategy(strategy)
    setContent(content)
}

/** A click without the ripple. */
fun Modifier.clickableWithoutIndication(onClick: () -> Unit): Modifier = composed {
    // composed gives each use site its own remembered MutableInteractionSource; with indication
    // null the tap still fires onClick.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

/** A colour written as "#RRGGBB" or "#AARRGGBB"; an empty one is unspecified. */
fun getColor(hex: String): Color =
    if (hex.isBlank()) Color.Unspecified else Color(android.graphics.Color.parseColor(hex))

/**
 * JvmName keeps this extension apart from the top-level getColor(String), which has the same JVM
 * signature.
 */
@JvmName("getColorOf")
fun String.getColor(): Color = getColor(this)
