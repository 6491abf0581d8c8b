/*
 * Builds and drives the on-screen scene for the DEC game. prepareInterface adds the gradient
 * background, buildings, ground footer, hand, window grid and feedback actor to the game node.
 * Game logic then calls the IDECGraphicManager methods, which route codes to the hand, sequence
 * values to the window grid and right or wrong results to the feedback actor. prepareInterface
 * must run first: until then the hand and grid are null, and the safe calls on them do nothing.
 * Touch input goes through a hit-tested actor limited to the play area below the HUD.
 */
package com.quamelio.peak.games.dec.manager

import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.quamelio.peak.common.games.utils.view.setPosition
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.common.games.view.game.node.SHRGraphicManager
import com.quamelio.peak.common.games.view.widget.ColoredActor
import com.quamelio.peak.common.games.view.widget.shape.GradientRectActor
import com.quamelio.peak.games.dec.model.DECCode
import com.quamelio.peak.games.dec.model.DECColors
import com.quamelio.peak.games.dec.model.DECSequence
import com.quamelio.peak.games.dec.view.DECBuildings
import com.quamelio.peak.games.dec.view.DECGameFeedback
import com.quamelio.peak.games.dec.view.DECGameNode
import com.quamelio.peak.games.dec.view.DECHand
import com.quamelio.peak.games.dec.view.DECWindowGrid

internal class DECGraphicManager(
        gameNode: DECGameNode
) : SHRGraphicManager<DECGameNode>(gameNode), IDECGraphicManager {

    private var buildingsActor: DECBuildings? = null
    private var handActor: DECHand? = null
    private var touchActor: Actor? = null
    private var windowGrid: DECWindowGrid? = null
    private val backgroundGradient: Actor = GradientRectActor(
            orientation = GradientRectActor.Orientation.BOTTOM_TOP,
            startColor = DECColors.gradientBottom,
            endColor = DECColors.gradientTop)
    private val backgroundFooter: Actor = ColoredActor(DECColors.building)
    private val feedback: DECGameFeedback = DECGameFeedback( gameNode )
    /**
     * Scratch vector that every playAreaHeight call overwrites instead of creating a new Vector2.
     */
    private val hudEdgePoint = Vector2()

    /**
     * Actors are added in drawing order, so each one covers the ones before it: background first,
     * feedback last and on top.
     */
    override fun prepareInterface()  {
        with(backgroundGradient) {
            setSize(Vector2(gameNode.width, gameNode.height))
            setPosition(Vector2(0f,0f))
        }
        gameNode.addActor(backgroundGradient)

        // The atlases and particle effect must already be loaded into assetManager, and the !! on
        // the regions throws if a region name is absent.
        val dec_buildings_atlas = assetManager.get("drawable/DECBuildings/DECBuildings.atlas", TextureAtlas::class.java)

        val buildings_region = dec_buildings_atlas.findRegion("DECBuildings")!!
        val buildings = DECBuildings(buildings_region, Vector2(gameNode.width,gameNode.height))

        gameNode.addActor(buildings)

        // The buildings' bottom y serves as the ground line, so the footer fills the strip from 0
        // up to it with the building colour.
        val ground_height = buildings.y

        with(backgroundFooter) {
            setPosition(Vector2(0f,0f))
            setSize(Vector2(gameNode.width,ground_height))
        }
        gameNode.addActor(backgroundFooter)


        val dec_hand_atlas = assetManager.get("drawable/DECHand/DECHand.atlas", TextureAtlas::class.java)
        val dec_hand_region = dec_hand_atlas.findRegion("DECHand")
        val dec_hand_flash_atlas = assetManager.get("drawable/DECHandFlash/DECHandFlash.atlas", TextureAtlas::class.java)
        val dec_hand_flash_region = dec_hand_flash_atlas.findRegion("DECHandFlash")
        val dec_particle_effect = assetManager.get("particles/DECparticle.p", ParticleEffect::class.java)

        // The hand starts at the node's right edge and sits above the ground by the buildings'
        // bottom safe space.
        val hand_position = Vector2(gameNode.width, ground_height + buildings.bottomSafeSpace())
        handActor = DECHand(dec_hand_region!!, dec_hand_flash_region!!, dec_particle_effect!!, hand_position)

        gameNode.addActor(handActor)

        // The grid takes its size and position from the buildings so the values appear over the
        // drawn windows.
        windowGrid = DECWindowGrid(
                size = buildings.windowGridSize(),
                position = buildings.windowGridPosition())

        gameNode.addActor(windowGrid)

        buildingsActor = buildings

        gameNode.addActor(feedback)
    }

    /**
     * The hand is animated in before the codes are shown; the callback is handed to the hand to
     * call.
     */
    override fun displayCodes(codes: List<DECCode>, callback: (()->Unit)?) {
        handActor?.animateIn()
        handActor?.displayCodes( codes, assetManager ,callback )
    }

    /**
     * Only the sequence's first value is shown; if first() gives null, nothing is displayed and
     * the callback is never called.
     */
    override fun displaySequenceValue(sequence: DECSequence, callback: (()->Unit)?) {
        sequence.first()?.let { first_value ->
            windowGrid?.displayValue( value = first_value , callback = callback )
        }
    }

    /**
     * The touch actor is created only on the first enabling call, so the action passed then stays
     * attached and later actions are not used. Disabling only turns off scene interaction and
     * leaves the actor in place.
     */
    override fun setUpUserInteraction(enable: Boolean, action: (() -> Unit)?) {
        if (enable) {

            gameNode.gameScene.enableUserInteraction()

            if (touchActor == null) {
                /**
                 * Setup a listener allowing the user to touch the play area
                 */
                touchActor = object: Actor() {
                    // The actor has no size of its own, so hit decides alone which points it
                    // claims. With width 400 and a play-area height of 600, (100, 300) returns
                    // this actor, while (100, 650) returns null and falls through to the HUD.
                    override fun hit(x: Float, y: Float, touchable: Boolean): Actor? {
                        return when {
                            touchable && this.touchable != Touchable.enabled -> null
                            !isVisible -> null
                            x >= 0 && x < gameNode.width && y >= 0 && y < playAreaHeight() -> this
                            else -> null
                        }
                    }
                }
                touchActor?.addListener(object : InputListener() {
                    // Returning true claims the touch, so scene2d routes the rest of that gesture
                    // to this listener.
                    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                        action?.invoke()
                        return true
                    }
                })
                // Added after every actor from prepareInterface, so it is on top and is hit-tested
                // first.
                gameNode.addActor(touchActor!!)
            }

        } else {
            gameNode.gameScene.disableUserInteraction()
        }
    }

    /**
     * Determine a Y position for touches, in game coordinates.
     *   If hud is enabled, it occupies some of the vertical space, so we get its top edge in screen coordinates.
     *   If we are in full-screen mode, we just return the node height.
     *
     */
    private fun playAreaHeight(): Float {
        // Without a HUD node the whole node height is playable.
        val hudStage = gameNode.gameScene.hudNode ?: return gameNode.height
        // Takes the point at the HUD stage height minus the HUD height, maps it from HUD stage to
        // screen, then into the game node's coordinates, and uses its y as the limit.
        val screenPlayHeight = hudEdgePoint
                .set( 0f, hudStage.height - gameNode.gameScene.getHUDHeight())
                .also {
                    hudStage.stageToScreenCoordinates(it)
                    gameNode.screenToStageCoordinates(it)
                }.y
        return screenPlayHeight
    }

    /**
     * The callback runs as soon as the feedback and hand calls return, not when any animation they
     * start has ended.
     */
    override fun animateCodeComplete(code: DECCode, callback: (()->Unit)?) {
        feedback.correct()
        handActor?.popAndSparkle(code)
        callback?.invoke()
    }

    override fun animateInvalidTouch(callback: (()->Unit)?) {
        feedback.incorrect()
        callback?.invoke()
    }

    /**
     * A missed code only changes the hand; it shows no feedback and takes no callback.
     */
    override fun animateMissedCode(code: DECCode) {
        handActor?.popAndColor(code)
    }

    /**
     * The grid is disposed before the base class cleans up; the safe call covers the case where
     * prepareInterface never ran.
     */
    override fun dispose() {
        windowGrid?.dispose()
        super.dispose()
    }
}
