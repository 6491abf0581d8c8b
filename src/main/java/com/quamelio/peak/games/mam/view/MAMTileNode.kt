/*
 * Renders one board tile as a rounded background with an optional solid or dashed selection
 * border, and hosts the stacked MAMLayerNode children drawn on top of it. Layers are created
 * through addLayer, which centres them in the tile. They are removed through removeLayer, which
 * marks a layer removed at once and lets an animation detach it later; isEmpty and matchingLayers
 * count only layers not yet marked. select and deselect only switch borderType, which draw reads
 * every frame. Drawing pauses the sprite batch so the shape renderer can paint, then resumes the
 * batch so the layers draw through it.
 */
package com.quamelio.peak.games.mam.view

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.utils.Align
import com.quamelio.peak.common.games.utils.view.DPUtil
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer

private enum class BorderType {
    NONE, DASHED, SOLID
}

internal class MAMTileNode(private val shapeRenderer: SHRShapeRenderer,
                           private val shapeTextureRegions: Map<LayerShape, TextureRegion>,
                           var boardColor: Color,
                           var backgroundColor: Color,
                           size: Float,
                           private val cornerRadius: Float,
                           shapeVariant: ShapeVariant,
                           val shapeDrawerTextureRegion: TextureRegion,
                           val scalingRatio: Float) : Group() {
    init {
        setSize(size, size)
        setOrigin(Align.center)
        zIndex = 1
    }

    /**
     * Changing the variant also pushes it to every existing layer. Layers added later take the
     * current value from addLayer.
     */
    var shapeVariant: ShapeVariant = shapeVariant
        set(value) {
            field = value
            children.forEach {
                (it as? MAMLayerNode)?.shapeVariant = value
            }
        }

    /**
     * Children that are not layers count as removed, so a tile with no children, or with only
     * removed layers, is empty.
     */
    fun isEmpty(): Boolean =
        children.all { (it as? MAMLayerNode)?.isRemoved ?: true }

    private var borderType = BorderType.NONE
    private val borderColor = Color.WHITE
    private val borderWidth = DPUtil.dp2px(3f) * scalingRatio

    fun addLayer(sig: LayerSignature, index: Int): MAMLayerNode {
        val newLayer = MAMLayerNode(shapeTextureRegions, sig, index, shapeVariant, shapeDrawerTextureRegion, scalingRatio)
        // Position is in tile-local coordinates, so this is the tile's centre, and the layer draws
        // around it.
        newLayer.setPosition(width * 0.5f, height * 0.5f)
        addActor(newLayer)
        return newLayer
    }

    fun removeLayer(sig: LayerSignature, animationDelay: Float = 0f) {
        // Takes the first live layer with this signature, so duplicates are removed one per call.
        // first throws NoSuchElementException if no live layer matches.
        children.first { (it as? MAMLayerNode)?.run { !isRemoved && signature == sig } ?: false }.let {
            (it as? MAMLayerNode)?.run { isRemoved = true }
            // After the delay the layer pops to 110% over 0.2s, shrinks to zero over 0.2s, and
            // then detaches from the tile.
            it.addAction(Actions.sequence(Actions.delay(animationDelay), Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.pow2In),
                    Actions.scaleTo(0f, 0f, 0.2f, Interpolation.pow2Out), Actions.run { removeActor(it) }))
        }
    }

    fun matchingLayers(other: MAMTileNode): List<LayerSignature> {
        // Keeps this tile's live layers whose signature also appears on a live layer of other. A
        // signature duplicated here is listed once per copy, even if other holds it only once, and
        // results follow this tile's child order.
        val matchingActors = children.filter { ((it as? MAMLayerNode)?.run { !isRemoved } ?: false) && other.children.any { otherChild -> ((otherChild as? MAMLayerNode)?.run { !isRemoved && signature == (it as MAMLayerNode).signature } ?: false) } }
        return matchingActors.mapNotNull {
            (it as? MAMLayerNode)?.signature
        }
    }

    fun select(dashed: Boolean = false) {
        borderType = if (dashed) BorderType.DASHED else BorderType.SOLID
    }

    fun deselect() {
        borderType = BorderType.NONE
    }

    override fun draw(batch: Batch, parentAlpha: Float) {
        val color = Color(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a * parentAlpha)
        val strokeColor = Color(borderColor.r, borderColor.g, borderColor.b, borderColor.a * parentAlpha)

        // The batch is ended before the shape renderer begins and restarted before the children
        // draw, since the two cannot draw at the same time.
        batch.end()
        Gdx.gl.glEnable(GL20.GL_BLEND)
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)

        // Copying the batch matrices makes shapes land in the same coordinates as x and y, which
        // are in the parent's space.
        shapeRenderer.projectionMatrix = batch.projectionMatrix
        shapeRenderer.transformMatrix = batch.transformMatrix

        // The border straddles the tile edge: the outer rect grows by half the border width on
        // each side, and the inner fill shrinks by the same amount. For example, width 100 with
        // border 6 gives an outer span of -3..103 and an inner fill of 3..97, relative to x.
        val offset = borderWidth * 0.5f
        val outerTileX = x - offset
        val outerTileY = y - offset
        val outerTileWidth = width + offset * 2
        val outerTileHeight = height + offset * 2

        when (borderType) {

            BorderType.NONE -> {
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
                with(shapeRenderer) {
                    setColor(color)
                    // Without a border, the background fills exactly the tile bounds.
                    roundedRect(x, y, width, height, cornerRadius)
                }
                shapeRenderer.end()
            }
            BorderType.SOLID, BorderType.DASHED -> {
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
                with(shapeRenderer) {
                    setColor(strokeColor)
                    roundedRect(outerTileX, outerTileY, outerTileWidth, outerTileHeight, cornerRadius)
                }
                shapeRenderer.end()
                if (borderType == BorderType.DASHED) {
                    // Cut board-coloured gaps through the solid border so it reads as dashed
                    val gapCount = 15f
                    val dashesCount = 7
                    // Gaps start at odd multiples of one fifteenth of the outer size, so seven
                    // gaps leave eight dashes along each side, with one dash at each corner.
                    val gapWidth = outerTileWidth / gapCount
                    val gapHeight = outerTileHeight / gapCount

                    for (i in 0 until dashesCount) {
                        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
                        shapeRenderer.setColor(boardColor)
                        // Each vertical strip is first painted board-coloured across the whole
                        // outer height and then repainted with the background inside the tile
                        // bounds, so only the top and bottom borders are cut. The horizontal
                        // strips below do the same for the left and right borders.
                        shapeRenderer.rect(outerTileX + gapWidth * 2 * i + gapWidth, outerTileY, gapWidth, outerTileHeight)
                        shapeRenderer.end()
                        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
                        shapeRenderer.setColor(color)
                        shapeRenderer.rect(outerTileX + gapWidth * 2 * i + gapWidth, y, gapWidth, height)
                        shapeRenderer.end()

                        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
                        shapeRenderer.setColor(boardColor)
                        shapeRenderer.rect(outerTileX, outerTileY + gapHeight * 2 * i + gapHeight, outerTileWidth, gapHeight)
                        shapeRenderer.end()
                        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
                        shapeRenderer.setColor(color)
                        shapeRenderer.rect(x, outerTileY + gapHeight * 2 * i + gapHeight, width, gapHeight)
                        shapeRenderer.end()
                    }
                }

                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
                with(shapeRenderer) {
                    setColor(color)
                    // Drawn last in the background colour and inset from the tile edge by half the
                    // border width, so the border ring shows around it with rounded inner corners.
                    roundedRect(outerTileX + borderWidth, outerTileY + borderWidth, width - (borderWidth - offset) * 2, height - (borderWidth - offset) * 2, cornerRadius)
                }
                shapeRenderer.end()
            }

        }

        batch.begin()

        // The layers draw after the background so they sit on top of it.
        super.draw(batch, parentAlpha)
    }
}
