/*
 * Builds tiles under Robolectric with a real libGDX Android backend, stacks layers on them, and
 * checks which layers two tiles have in common. Removing a layer must drop it from later matches
 * without touching the tile's other layers.
 */
package com.quamelio.peak.games.mam.view

import android.app.Application
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Two tiles match on the layers they both still show; a removed layer no longer matches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MAMTileMatchTest {

    @Test
    fun tilesMatchOnTheirCommonLiveLayers() {
        // libGDX's Android backend is set up with an empty adapter before the shape renderer is
        // built.
        Robolectric.buildActivity(AndroidApplication::class.java).create().get()
                .initialize(object : ApplicationAdapter() {}, AndroidApplicationConfiguration())
        val renderer = SHRShapeRenderer()
        // Every tile starts with the same settings and no layers.
        fun tile() = MAMTileNode(renderer, emptyMap(), Color.BLACK, Color.GRAY, 100f, 8f, ShapeVariant.VARIANT_B, TextureRegion(), 1f)
        val redRing = LayerSignature(Color.RED, LayerShape.CIRCLE, 80f)
        val blueDisc = LayerSignature(Color.BLUE, LayerShape.FILLED_CIRCLE, 40f)
        val greenDonut = LayerSignature(Color.GREEN, LayerShape.THICK_CIRCLE, 60f)
        // The blue disc sits in slot 1 here but in slot 0 on the second tile, so matching ignores
        // the slot.
        val first = tile().apply { addLayer(redRing, 0); addLayer(blueDisc, 1) }
        val second = tile().apply { addLayer(blueDisc, 0); addLayer(greenDonut, 1) }

        assertEquals(listOf(blueDisc), first.matchingLayers(second))
        // With the blue disc gone, the two tiles share nothing.
        first.removeLayer(blueDisc)
        assertEquals(emptyList<LayerSignature>(), first.matchingLayers(second))
        // The red ring still matches, so the removal took out only the blue disc.
        assertEquals(listOf(redRing), first.matchingLayers(tile().apply { addLayer(redRing, 0) }))
    }
}
