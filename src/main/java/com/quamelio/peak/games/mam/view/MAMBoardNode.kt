/*
 * Draws the rounded board background behind the tiles and turns taps into tile selections. Each
 * frame it pauses the sprite batch, fills a rounded rectangle with the shape renderer in the
 * batch's coordinate space, resumes the batch, and then lets Group draw the tile children. A
 * single-pointer touch is hit-tested against its children, and the callback fires only when a tile
 * itself is hit.
 */
package com.quamelio.peak.games.mam.view

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.quamelio.peak.common.games.utils.view.Size
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer

internal class MAMBoardNode(
        private val shapeRenderer: SHRShapeRenderer,
        var backgroundColor: Color,
        size: Size,

        private val cornerRadius: Float,
        onSelectTile: (MAMTileNode) -> Unit
) : Group() {

    init {
        setSize(size.w, size.h)
        // touchDown returns true so that this listener receives the matching touchUp.
        addListener(object : ClickListener() {
            override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                return true
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                // Additional pointers fall through to ClickListener's default handling. Only the
                // first pointer can select a tile.
                if (pointer > 0) {
                    super.touchUp(event, x, y, pointer, button)
                } else {
                    // Group.hit returns the deepest touchable actor at the point, so selection
                    // happens only when that actor is a MAMTileNode and not one of its children.
                    val child = this@MAMBoardNode.hit(x, y, true)
                    if (child is MAMTileNode) {
                        onSelectTile(child)
                    }
                }
            }
        })
    }

    /**
     * backgroundColor is read every frame, so the debug color toggle takes effect on the next
     * draw. The rectangle uses this node's x and y because the batch transform at this point is
     * still the parent's.
     */
    override fun draw(batch: Batch, parentAlpha: Float) {
        batch.apply {
            // The batch has to be ended while the shape renderer draws,
            // then resumed for the children
            end()
            Gdx.gl.apply {
                // Blending is enabled so a translucent background color mixes with what is behind
                // it.
                glEnable(GL20.GL_BLEND)
                glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)
            }
            shapeRenderer.apply {
                // Copying both matrices puts the shape renderer in the same space as the batch;
                // without this the rectangle would be drawn in screen coordinates.
                projectionMatrix = batch.projectionMatrix
                transformMatrix = batch.transformMatrix
                begin(ShapeRenderer.ShapeType.Filled)
                color = backgroundColor
                roundedRect(this@MAMBoardNode.x, this@MAMBoardNode.y, this@MAMBoardNode.width, this@MAMBoardNode.height, cornerRadius)
                end()
            }
            // The batch must be running again before super.draw, which draws the tiles through it.
            batch.begin()
        }
        super.draw(batch, parentAlpha)
    }
}
