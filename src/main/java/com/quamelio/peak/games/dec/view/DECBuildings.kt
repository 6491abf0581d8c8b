/*
 * An actor that scales the building texture to the given width, keeping its aspect ratio, and pins
 * it to the top of the given area. It also gives the rectangle for the window grid and a bottom
 * margin height, both derived from fixed ratios of its current size.
 */
package com.quamelio.peak.games.dec.view

import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.math.Vector2
import com.quamelio.peak.common.games.utils.view.setPosition
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.common.games.view.widget.TexturedActor

class DECBuildings(texture: TextureAtlas.AtlasRegion, size: Vector2) : TexturedActor() {
    companion object {
        private const val ORIGINAL_WIDTH = 750f
        private const val ORIGINAL_HEIGHT = 874f
        private const val WINDOWS_TOP_RATIO = 0.17162472f
        private const val WINDOWS_BOTTOM_RATIO = 0.34324944f
        private const val WINDOWS_HORIZONTAL_MARGIN_RATIO = 0.256f
        private const val BOTTOM_SAFE_SPACE_RATIO = 0.3f
    }

    init {
        textureRegion = texture
        // Only the width sets the scale, so with size.x 375 and a 750-wide texture the scale is
        // 0.5.
        val scale = size.x / texture.originalWidth
        setSize(this, Vector2(texture.originalWidth * scale, texture.originalHeight * scale))
        // Placing y at size.y minus height lines the top edge up with the top of the area; a tall
        // image ends up with a negative y.
        setPosition(this, Vector2(0f, size.y - height))
        scaleWithActorSize()
    }

    fun bottomSafeSpace() = height * BOTTOM_SAFE_SPACE_RATIO

    /**
     * The width loses the margin ratio on both sides; the height loses the top and bottom bands.
     */
    fun windowGridSize() = Vector2(
        width - (width * (WINDOWS_HORIZONTAL_MARGIN_RATIO * 2)),
        height - (height * WINDOWS_TOP_RATIO) - (height * WINDOWS_BOTTOM_RATIO)
    )

    /**
     * The grid starts inset from the left by the margin and raised above the bottom band.
     */
    fun windowGridPosition() = Vector2(
        x + (width * WINDOWS_HORIZONTAL_MARGIN_RATIO),
        y + (height * WINDOWS_BOTTOM_RATIO)
    )
}
