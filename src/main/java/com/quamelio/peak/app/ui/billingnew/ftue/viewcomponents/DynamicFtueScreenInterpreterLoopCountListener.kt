package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener that applies the configured loop count to a GifDrawable.
 * Stops and restarts the drawable from the beginning to ensure the new
 * loop count takes effect.
 */
internal class DynamicFtueScreenInterpreterLoopCountListener(
    private val loopCount: Int
) : RequestListener<GifDrawable> {
    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The loop count is set before the restart so that it applies from the first frame.
        resource.setLoopCount(loopCount)
        // Reset the drawable to apply the new loop count
        if (resource.isRunning) {
            // Stopping first lets the following start begin a fresh run from the first frame.
            resource.stop()
        }
        try {
            resource.startFromFirstFrame()
        } catch (e: IllegalArgumentException) {
            // Fall back to start() if restarting from the first frame is rejected.
            resource.start()
        }
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false // let Glide continue with its own resource handling
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean
    ): Boolean = false
}
