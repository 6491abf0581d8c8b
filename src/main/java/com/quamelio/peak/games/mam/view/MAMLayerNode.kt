/*
 * Draws one coloured layer of a tile as a scene2d group that is centred on its own position. The
 * constructor builds a tinted sprite from the texture region for the signature's shape and sizes
 * the node to the signature's size. Each draw call takes one of two paths, chosen by shapeVariant:
 * VARIANT_A draws that sprite, and VARIANT_B draws ring or disc shapes with ShapeDrawer. The
 * owning tile sets isRemoved when the layer starts its removal animation, so the tile's queries
 * can ignore the layer before it leaves the scene.
 */
package com.quamelio.peak.games.mam.view

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.quamelio.peak.common.games.utils.view.position
import com.quamelio.peak.common.games.utils.view.origin
import com.quamelio.peak.common.games.utils.view.size
import com.quamelio.peak.common.games.utils.view.DPUtil
import space.earlygrey.shapedrawer.ShapeDrawer

internal class MAMLayerNode(
        shapeTextureRegions: Map<LayerShape, TextureRegion>,
        val signature: LayerSignature,
        index: Int,
        var shapeVariant: ShapeVariant,
        val shapeDrawerTextureRegion: TextureRegion,
        val scalingRatio: Float) : Group() {

    /**
     * Assigned only when shapeTextureRegions has an entry for the signature's shape, and read only
     * by the VARIANT_A draw path.
     */
    private lateinit var sprite: Sprite
    private val halfSize = signature.size * 0.5f
    var isRemoved = false

    init {
        shapeTextureRegions[signature.shape]?.let {
            sprite = Sprite(it)
            sprite.setSize(signature.size, signature.size)
            sprite.setOriginCenter()
        }
        size = Vector2(signature.size, signature.size)
        origin = Vector2(halfSize, halfSize)
        touchable = Touchable.disabled
        zIndex = index + 2
    }

    override fun draw(batch: Batch, parentAlpha: Float) {
        // Both colours fold in parentAlpha so that fades on ancestors apply. The underlying colour
        // is a further 80% of the layer's alpha and is used for a second, softer pass over the
        // main shape.
        val color = Color(signature.color.r, signature.color.g, signature.color.b, signature.color.a * parentAlpha)
        val underlyingColor = Color(signature.color.r, signature.color.g, signature.color.b, signature.color.a * 0.8f * parentAlpha)

        when(shapeVariant) {
            ShapeVariant.VARIANT_A -> {
                sprite.color = color
                // A sprite's position is its bottom-left corner, so subtracting halfSize puts the
                // sprite's centre on position.
                sprite.setPosition(position.x - halfSize, position.y - halfSize)
                sprite.setScale(scaleX, scaleY)
                sprite.draw(batch)
            }

            ShapeVariant.VARIANT_B -> {
                val shapeDrawer = ShapeDrawer(batch, shapeDrawerTextureRegion)
                when (signature.shape) {
                    LayerShape.CIRCLE -> {
                        val thickness = DPUtil.dp2px(3f) * scalingRatio
                        shapeDrawer.setColor(color)
                        // ShapeDrawer centres the stroke on the radius, so pulling the radius in
                        // by half the thickness keeps the outer edge at halfSize * scaleX. For
                        // example, size 100, scale 1 and thickness 6 give radius 47 and an outer
                        // edge at 50. Only scaleX is used, so the ring stays round.
                        shapeDrawer.circle(position.x, position.y, halfSize * scaleX - thickness * 0.5f, thickness)
                        shapeDrawer.setColor(underlyingColor)
                        // The second ring is 0.25 thicker with the same outer edge, so at the
                        // lower alpha it reaches slightly further inwards.
                        shapeDrawer.circle(position.x, position.y, halfSize * scaleX - (thickness + .25f) * 0.5f, thickness + .25f)
                    }
                    LayerShape.THICK_CIRCLE -> {
                        val thickness = DPUtil.dp2px(6f) * scalingRatio
                        shapeDrawer.setColor(color)
                        shapeDrawer.circle(position.x, position.y, halfSize * scaleX - thickness * 0.5f, thickness)
                        shapeDrawer.setColor(underlyingColor)
                        shapeDrawer.circle(position.x, position.y, halfSize * scaleX - (thickness + .25f) * 0.5f, thickness + .25f)
                    }
                    LayerShape.FILLED_CIRCLE -> {
                        shapeDrawer.setColor(color)
                        shapeDrawer.filledCircle(position.x, position.y, halfSize * scaleX)
                        shapeDrawer.setColor(underlyingColor)
                        // The radius grows by 0.5 so the faint disc extends just beyond the main
                        // one.
                        shapeDrawer.filledCircle(position.x, position.y, halfSize * scaleX + 2*.25f)
                    }
                }
            }
        }

        // Any children draw after the layer's own shape.
        super.draw(batch, parentAlpha)
    }
}
