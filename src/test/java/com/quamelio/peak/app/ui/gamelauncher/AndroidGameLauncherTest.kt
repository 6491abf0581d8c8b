package com.quamelio.peak.app.ui.gamelauncher

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.graphics.glutils.PixmapTextureData
import com.badlogic.gdx.graphics.glutils.ShaderProgram
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.physics.box2d.BodyDef
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.utils.random.SHRRandom
import com.quamelio.peak.common.games.utils.view.Point
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus
import com.quamelio.peak.common.games.view.widget.ScalableHint
import com.quamelio.peak.common.games.view.widget.ScalableTextButton
import com.quamelio.peak.common.games.view.widget.gamePopup.GamePopup
import com.quamelio.peak.common.games.view.widget.physics.PhysicsActor
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager
import com.quamelio.peak.games.bag.model.BAGXray.BAGXrayBagBottom
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredActor
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredGroup
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredParticleActor
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredScrollPane
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredTexturedActor
import com.quamelio.peak.games.sps.sharedComponents.SHRLongPressIndicator
import com.quamelio.peak.games.sps.view.SPSGameManager
import com.quamelio.peak.games.sps.view.SPSGraphicManager
import com.quamelio.peak.games.tut.asset.TUTAssetManager
import com.quamelio.peak.games.tut.model.TUTFormation
import com.quamelio.peak.games.tut.sprites.TUTFormationActor
import com.quamelio.peak.games.tut.sprites.TUTSeaLineActor
import com.quamelio.peak.games.wpa.model.WPABlankPopup
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.time.Duration
import kotlin.math.max

/** A game starts as the program starts it: the controller's launcher intent, then its scene plays rounds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class)
class AndroidGameLauncherTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun theControllerStartsTheGameAndItsSceneRuns() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(Looper.getMainLooper()).idle()
        val scope = Toothpick.openScope(app)
        val game = scope.getInstance(SHRGameFactory::class.java).gameForIdentifier("RUS")
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        scope.getInstance(IGameController::class.java).startGame(caller, null, game, true, SHRGamePlaySource.SHRGamePlaySourceGamesList)
        val launcher = Robolectric.buildActivity(AndroidGameLauncher::class.java, shadowOf(caller).nextStartedActivity)
            .setup().windowFocusChanged(true).get()
        // The countdown and reveal run, then the scene starts the game on a frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        val session = launcher.scene.gameSession
        assertEquals("RUS", session.game.identifier)
        assertEquals(SHRGameSceneStatus.SHRGameSceneStatusPlaying, launcher.scene.status)
        assertTrue(session.rounds.isNotEmpty())
        val frame = Gdx.graphics.frameId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(Gdx.graphics.frameId > frame)
    }

    /** A popup's button (the scene's popup, as a game shows it) keeps no pixmap, and its texture goes when the button dismisses the popup. */
    @Test
    fun aPopupsButtonReleasesItsPixmapAndTextureWhenItDismissesThePopup() {
        val scene = play("RUS").scene
        var dismissed = false
        scene.showPopup(400f, 300f, Color.BLACK, mapOf(GamePopup.POPUP_STRINGS_TITLE_KEY to "Title",
            GamePopup.POPUP_STRINGS_SUBTITLE_KEY to "Subtitle", GamePopup.POPUP_STRINGS_BUTTON_KEY to "OK"),
            TextureRegion(Texture(Pixmap(40, 30, Pixmap.Format.RGBA8888)))) { dismissed = true }
        val popup = scene.field<GamePopup>("popup")!!
        val button = popup.children.first { it is ScalableTextButton } as ScalableTextButton
        val texture = (button.style.up as SpriteDrawable).sprite.texture
        assertTrue(pixmapDisposed(texture))

        val at = popup.stage.stageToScreenCoordinates(button.localToStageCoordinates(Vector2(button.width / 2, button.height / 2)))
        popup.stage.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
        popup.stage.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
        assertTrue(dismissed)
        assertFalse(popup.hasParent())
        assertEquals(0, texture.textureObjectHandle)
    }

    /** BAG's X-ray bag bottom, built as the X-ray task builds each bag, keeps no pixmap of its black backing. */
    @Test
    fun anXrayBagBottomKeepsNoPixmap() {
        val assets = node(play("BAG")).assetManager
        assets.load("drawable/BAGXrayAssets/BAGXrayAssets0.atlas", TextureAtlas::class.java)
        assets.finishLoading()
        val bottom = BAGXrayBagBottom(assets, 2, Point(0f, 0f), 1f)
        assertTrue(pixmapDisposed(bottom.field<TextureRegion>("backgroundTexture")!!.texture))
    }

    /** WPA's blank popup, built as the game starts, keeps no pixmap of its black panel. */
    @Test
    fun wpasBlankPopupKeepsNoPixmap() {
        val popup = node(play("WPA")).field<WPABlankPopup>("blankPopup")!!
        assertTrue(pixmapDisposed(popup.field<TextureRegion>("texture")!!.texture))
    }

    /** TUT's sea line draws its background waves under the main waves, as built and as it scrolls on. */
    @Test
    fun tutsBackgroundWavesLieUnderTheMainWaves() {
        val node = node(play("TUT"))
        val seaLine = node.field<Any>("graphicManager")!!.field<TUTSeaLineActor>("seaLine")!!
        repeat(2) {
            val background = seaLine.field<List<Actor>>("seaTopBackground")!!.map { seaLine.children.indexOf(it, true) }
            val main = seaLine.field<List<Actor>>("seaTop")!!.map { seaLine.children.indexOf(it, true) }
            assertTrue("background $background, main $main", background.max() < main.min())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        }
    }

    /** A TUT formation's frame is the box around its objects, which are laid out around the formation's origin. */
    @Test
    fun aTutFormationsFrameIsTheBoxAroundItsObjects() {
        val node = node(play("TUT"))
        val graphics = node.field<Any>("graphicManager")!!
        val random: SHRRandom = node.random
        val formation = generateSequence { TUTFormation.createJellyFishFormation(random) }.first { it.objects != null }
        val actor = TUTFormationActor.getFormationActor(formation, node.width * 0.12f, random,
            graphics.field<TUTAssetManager>("assetManager"), graphics.field<SHRPhysicsManager>("physicsManager"))
        val objects = actor.children.toList()
        val frame = actor.calculateAccumulatedFrame()
        assertEquals(objects.minOf { it.x }, frame.x, 0.01f)
        assertEquals(objects.minOf { it.y }, frame.y, 0.01f)
        assertEquals(objects.maxOf { it.x + it.width } - frame.x, frame.w, 0.01f)
        assertEquals(objects.maxOf { it.y + it.height } - frame.y, frame.h, 0.01f)
    }

    /** A dynamic physics actor, on the physics of TUT's formations, turns under an angular impulse while its body drives its angle. */
    @Test
    fun aPhysicsActorWhoseBodyDrivesItsAngleTurnsUnderAnAngularImpulse() {
        val physics = node(play("TUT")).field<Any>("graphicManager")!!.field<SHRPhysicsManager>("physicsManager")!!
        val actor = PhysicsActor(physics)
        actor.setSize(40f, 40f)
        actor.setShapeRectangle()
        actor.setType(BodyDef.BodyType.DynamicBody)
        actor.setProperties(1f, null, null)
        actor.applyAngularImpulse(1f)
        assertTrue(actor.angularVelocity > 0f)
    }

    /** SPS's centered actors, groups and pane, made while SPS plays, end a move-to action added to them with their center on its point. */
    @Test
    fun spsCenteredActorsEndAMoveToWithTheirCenterOnItsPoint() {
        play("SPS")
        for (actor in listOf(SHRCenteredActor(), SHRCenteredGroup(), SHRCenteredTexturedActor(), SHRCenteredParticleActor(null),
                SHRCenteredScrollPane(Actor()))) {
            actor.setSize(100f, 60f)
            actor.setPosition(200f, 200f)
            actor.addAction(Actions.moveTo(300f, 250f, 1f))
            actor.act(1f)
            assertEquals(actor.javaClass.simpleName, 300f, actor.x, 0.01f)
            assertEquals(actor.javaClass.simpleName, 250f, actor.y, 0.01f)
        }
    }

    /** The pause panel, rebuilt when the paused game's screen is resized, releases the old panel's sound toggle. */
    @Test
    fun aPausePanelRebuiltOnAResizeReleasesTheOldOnesSoundToggle() {
        val scene = play("RUS").scene
        // What the HUD's pause button does: the game pauses and shows its pause panel.
        scene.pauseGameAnimated(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shaders = ShaderProgram.getNumManagedShaderPrograms()
        scene.resize(Gdx.graphics.width, Gdx.graphics.height)
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms())
    }

    /** SPS's hint takes the text of each ammo event that a tap sends: its background is sized for the text that it shows. */
    @Test
    fun spsHintsBackgroundIsSizedForTheTextThatItShows() {
        val node = node(play("SPS"))
        val graphics = node.field<SPSGraphicManager>("graphicManager")!!
        val hint = graphics.field<ScalableHint>("hintContainer")!!
        val board = node.field<SPSGameManager>("gameManager")!!.board
        val deadline = System.currentTimeMillis() + 20_000
        while (board.targets.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(10)
        }
        // A tap on ammo while its box is full, then one on an enemy while no ammo of its kind is left.
        for (event in listOf("SPSEventFullAmmo", "SPSEventMissingAmmo")) {
            graphics.notify(event, board.targets.first(), null)
            assertEquals(event, max(hint.width, hint.label.width * 1.1f), hint.background.width, 0.01f)
            assertEquals(event, max(hint.height, hint.label.height * 1.1f), hint.background.height, 0.01f)
        }
    }

    /** SPS's long-press indicator, put on the game node as a touch on a friend begins and removed as it ends, releases its renderer. */
    @Test
    fun spsLongPressIndicatorReleasesItsRendererWhenRemoved() {
        val node = node(play("SPS"))
        val shaders = ShaderProgram.getNumManagedShaderPrograms()
        val indicator = SHRLongPressIndicator(75f, 0.56f)
        node.addActor(indicator)
        indicator.remove()
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms())
    }

    /** Starts the game as the controller does and runs frames until its scene plays. */
    private fun play(identifier: String): AndroidGameLauncher {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(Looper.getMainLooper()).idle()
        val scope = Toothpick.openScope(app)
        val game = scope.getInstance(SHRGameFactory::class.java).gameForIdentifier(identifier)
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        scope.getInstance(IGameController::class.java).startGame(caller, null, game, true, SHRGamePlaySource.SHRGamePlaySourceGamesList)
        val launcher = Robolectric.buildActivity(AndroidGameLauncher::class.java, shadowOf(caller).nextStartedActivity)
            .setup().windowFocusChanged(true).get()
        val deadline = System.currentTimeMillis() + 30_000
        while (launcher.scene?.status != SHRGameSceneStatus.SHRGameSceneStatusPlaying && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(10)
        }
        assertEquals(SHRGameSceneStatus.SHRGameSceneStatusPlaying, launcher.scene.status)
        return launcher
    }

    private fun node(launcher: AndroidGameLauncher) = launcher.scene.field<SHRBaseGameNode<*>>("gameNode")!!

    /** The pixmap that a texture was made from, disposed once the texture holds its pixels. */
    private fun pixmapDisposed(texture: Texture) = (texture.textureData as PixmapTextureData).consumePixmap().isDisposed
}
