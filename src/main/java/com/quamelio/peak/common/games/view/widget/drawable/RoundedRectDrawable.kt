/*
 * Fills a rounded rectangle in one color as a scene2d drawable by pausing the caller's batch,
 * drawing with its own shape renderer under the batch's projection and transform matrices, then
 * restarting the batch.
 */
package com.quamelio.peak.common.games.view.widget.drawable

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer

class RoundedRectDrawable(private val color: Color, private val radius: Float = 0f) : BaseDrawable() {

    private val shapeRenderer: SHRShapeRenderer = SHRShapeRenderer()

    override fun draw(batch: Batch?, x: Float, y: Float, width: Float, height: Float) {
        // The batch must end before the shape renderer begins. It is begun again at the end so the
        // caller can keep drawing.
        batch?.end()
        // Blending is on only for this fill, so a translucent color mixes with what lies behind
        // it.
        Gdx.gl.glEnable(GL20.GL_BLEND)
        Gdx.gl.glBlendFunc(
                GL20.GL_SRC_ALPHA,
                GL20.GL_ONE_MINUS_SRC_ALPHA
        )

        shapeRenderer.setProjectionMatrix(batch?.projectionMatrix)
        shapeRenderer.setTransformMatrix(batch?.transformMatrix)
        shapeRenderer.color = color
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
        shapeRenderer.roundedRect(x, y, width, height, radius)
        shapeRenderer.end()
        Gdx.gl.glDisable(GL20.GL_BLEND)
        batch?.begin()
    }

}
