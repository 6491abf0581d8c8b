/*
 * Wraps a ScalableTextButton in a Group so that callers can place and size it like any actor, with
 * the button filling it. The button's background comes from a rounded-rectangle pixmap registered
 * in a Skin and tinted per state. A touchUp from the first pointer calls onClick with this
 * wrapper, which lets the callback change its label.
 */
package com.quamelio.peak.games.mam.view

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager
import com.quamelio.peak.common.games.utils.view.DPUtil
import com.quamelio.peak.common.games.view.hud.SHRPausePanel
import com.quamelio.peak.common.games.view.widget.ScalableTextButton
import com.quamelio.peak.games.mam.asset.MAMAssetManager

internal class MAMDebugButton(assetManager: SHRBaseAssetManager, text: String, onClick: (MAMDebugButton) -> Unit) : Group() {

    /**
     * Kotlin assigns the initial value straight to the backing field without running the setter,
     * so debugButton can still be unassigned at that point. Later assignments push the new label
     * to the button.
     */
    var text: String = text
        set(value) {
            field = value
            this.debugButton.setText(value)
        }

    val debugButton: ScalableTextButton

    init {
        // Requires MAMAssetManager.loadFonts to have run first; otherwise SCORE_FONT is null and
        // !! throws.
        val font = assetManager.getFont(MAMAssetManager.SCORE_FONT!!, 30F * DPUtil.screenScale())

        val skin = Skin().apply {
            // The pixmap is sized at 40% of the screen width and 10% of the screen height, with a
            // corner value of 30. The button scales this texture to its own size.
            val pixmap: Pixmap = SHRPausePanel.createRoundedRectangle((Gdx.graphics.width * 0.4f).toInt(), (Gdx.graphics.height * 0.1f).toInt(), 30, Color.LIME)
            add("white", Texture(pixmap))
            // The Texture already holds the pixel data, so the pixmap can be freed here.
            pixmap.dispose()
        }

        val normalColor = Color.DARK_GRAY
        val disabledColor = Color.BLACK

        val style = ScalableTextButton.ScalableTextButtonStyle().apply {
            // Every enabled state uses the same dark-gray tint, so the button gives no visual
            // press feedback; only the disabled state differs.
            up = skin.newDrawable("white", normalColor)
            down = skin.newDrawable("white", normalColor)
            checked = skin.newDrawable("white", normalColor)
            over = skin.newDrawable("white", normalColor)
            disabled = skin.newDrawable("white", disabledColor)
            this.font = font
            outputSize = 15F * DPUtil.screenScale()
            fontColor = Color.WHITE
        }

        debugButton = ScalableTextButton(text, style)

        debugButton.addListener(object : ClickListener() {
            // Claiming touchDown is what makes ClickListener deliver touchUp to this listener.
            override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean = true

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                if (pointer > 0) {
                    super.touchUp(event, x, y, pointer, button)
                } else {
                    onClick(this@MAMDebugButton)
                }
            }
        })

        // Fill-parent makes the button follow whatever size the caller later gives the wrapper
        // with setSize.
        debugButton.setFillParent(true)
        this.addActor(debugButton)
    }
}
