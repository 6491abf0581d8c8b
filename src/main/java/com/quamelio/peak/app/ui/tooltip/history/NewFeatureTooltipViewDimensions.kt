/*
 * Carries a tooltip view's size and center point through an Android Bundle and back. Writes go
 * through buildBundle under fixed keys. extract rebuilds the object only when all four keys are
 * present, so a partial bundle gives null rather than zero-filled dimensions.
 */
package com.quamelio.peak.app.ui.tooltip.history

import android.os.Bundle

data class NewFeatureTooltipViewDimensions(
    val height: Int,
    val width: Int,
    val centerX: Float,
    val centerY: Float
) {
    /**
     * Delegates to buildBundle so both write paths share the same keys.
     */
    fun toBundle(): Bundle {
        return buildBundle(
            height = height,
            width = width,
            centerX = centerX,
            centerY = centerY
        )
    }

    companion object {
        /**
         * These keys must match between buildBundle and extract, or round-tripping fails and
         * extract returns null.
         */
        private const val CENTER_X = "centerX"
        private const val CENTER_Y = "centerY"
        private const val HEIGHT = "height"
        private const val WIDTH = "width"

        fun buildBundle(
            height: Int,
            width: Int,
            centerX: Float,
            centerY: Float
        ): Bundle {
            val bundle = Bundle()
            bundle.putInt(HEIGHT, height)
            bundle.putInt(WIDTH, width)
            bundle.putFloat(CENTER_X, centerX)
            bundle.putFloat(CENTER_Y, centerY)
            return bundle
        }

        /**
         * Lets Java callers invoke extract on the class itself, without going through Companion.
         */
        @JvmStatic
        fun extract(bundle: Bundle?): NewFeatureTooltipViewDimensions? {
            return if (bundle == null || !hasAllInfo(bundle)) {
                null
            } else NewFeatureTooltipViewDimensions(
                height = bundle.getInt(HEIGHT, 0),
                width = bundle.getInt(WIDTH, 0),
                centerX = bundle.getFloat(CENTER_X, 0f),
                centerY = bundle.getFloat(CENTER_Y, 0f)
            )
        }

        /**
         * Checks only that each key exists, not its value, so explicit zeros still pass.
         */
        private fun hasAllInfo(bundle: Bundle): Boolean {
            if (bundle.containsKey(HEIGHT) && bundle.containsKey(WIDTH) && bundle.containsKey(CENTER_X) && bundle.containsKey(
                    CENTER_Y
                )
            ) {
                return true
            }
            return false
        }
    }
}
