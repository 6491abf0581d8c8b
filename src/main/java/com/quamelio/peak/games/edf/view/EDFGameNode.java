/*
 * Runs the game on screen: it sets up the layers and the effects, drives the EDFManager model once
 * per frame and turns model events into sound, particles and round results. startGame must run
 * first, because act does nothing while manager is null. It builds three layers, then the sound
 * manager and the model, then starts the first round, and round 0 also creates the earth, the two
 * mines and the HUD tray. Each frame act advances the model, creates nodes for new meteors and
 * updates meteor and mine nodes, which call back into meteorHitEarth or mineUsedSuccessfully.
 * Those callbacks finish the round with the scene and start the next one. Touches become
 * coordinates centred on the screen, with both axes scaled to 0..1 first, and are passed to
 * manager.tapIn.
 */
package com.quamelio.peak.games.edf.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.edf.R;
import com.quamelio.peak.games.edf.asset.EDFAssetManager;
import com.quamelio.peak.games.edf.model.EDFContants;
import com.quamelio.peak.games.edf.model.EDFManager;
import com.quamelio.peak.games.edf.model.EDFMeteor;
import com.quamelio.peak.games.edf.model.EDFMeteor.EDFMeteorState;
import com.quamelio.peak.games.edf.model.EDFMeteor.EDFMeteorType;
import com.quamelio.peak.games.edf.model.EDFMine;
import com.quamelio.peak.games.edf.model.EDFMine.EDFMineState;
import com.quamelio.peak.games.edf.model.EDFSoundManager;
import com.quamelio.peak.games.edf.shared.EDFMaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EDFGameNode extends SHRGameNode {

    /**
     * Reference height for the sf ratio; a node 2272 pixels high gives sf = 2272 / 1136 = 2.
     */
    private static final float IPHONE_HEIGHT = 1136.0f ;

    private EDFManager manager;
    private EDFSoundManager soundManager;

    /**
     * Ratio of this node's height to IPHONE_HEIGHT. It is set in startGame before loadParticle
     * because scaleEmitter multiplies particle velocities by it.
     */
    private float sf;
    private List<EDFMeteorNode> meteorNodes;
    private List<EDFMineNode> mineNodes;

    /**
     * One vector is reused for every touch, so touchDown allocates nothing for the conversion.
     */
    private final Vector2 touchPoint = new Vector2();

    /**
     * Bottom layer holding earth, mines and meteors. Its isPaused flag is true while the mid-game
     * popup is up, and addMiddleEffect drops effects during that time.
     */
    private EDFCenteredGroup graphicsNode;

    /**
     * Drawn above graphicsNode: meteor trail sprites and earth smudges go here.
     */
    private Group middleEffectsNode;
    /**
     * Topmost of the three layers; the friendly signs of good meteors are added here.
     */
    private Group effectsNode;

    private SHRRandom rand;
    private ParticleEffect emitter;
    private ParticleEffect emitterEarth;

    /**
     * The two HUD mine icons, created once on round 0.
     */
    private List<EDFMineHudNode> minesTray;
    /**
     * HUD size at the last layout, so act can tell when the HUD was resized; it stays 0 until a
     * layout succeeds.
     */
    private float minesTrayHudWidth;
    private float minesTrayHudHeight;

    /**
     * Keeps the mid-game popup to at most one showing per game.
     */
    private boolean didShowPopup;
    /**
     * Set to the current time on pause and to 0 in startGame.
     */
    private float timePausedStarted;

    public EDFGameNode(SHRGameScene scene) {
        super(scene);

        this.rand = new SHRDefaultRandom();

        this.assetManager = new EDFAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(),
                scene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void preStartGame() {
        super.preStartGame();
        gameScene.setBackgroundImage(((EDFAssetManager) this.assetManager).getBackgroundImage(), 10f);
    }

    @Override
    public void startWithProblem(SHRGameProblem gameProblem) {

    }

    @Override
    public void startGame() {
        // The ratio must exist before loadParticle, which scales velocities by it.
        this.sf = this.getHeight() / IPHONE_HEIGHT;

        // The layers must exist before startNextRound, because round 0 adds the earth and the
        // mines to graphicsNode.
        this.setupGraphicLayers();
        this.loadParticle();

        this.didShowPopup = false;

        this.soundManager = new EDFSoundManager();
        // The asset manager is handed over before playAmbientSound.
        soundManager.assetManager = (EDFAssetManager) this.assetManager;
        this.soundManager.playAmbientSound();

        timePausedStarted = 0;

        this.manager = new EDFManager();
        this.manager.gamePaused = false;
        // The sound manager is created first so the model can be given it here.
        this.manager.setSoundManager(this.soundManager);

        meteorNodes = new ArrayList<EDFMeteorNode>();

        this.startNextRound();
    }

    /**
     * Round 0 is the only index that creates the earth, the mines and the tray, so they are built
     * once per game. setupMines reads manager.mines entries 0 and 1, so the model must hold at
     * least two mines before its first startRound. The popup check runs after startRound, so it
     * sees the showPopup flag for the new round.
     */
    @Override
    public void startNextRound() {
        if (!gameScene.isGameFinished()) {
            this.currentRoundIndex = gameScene.startNewRound();
            if (this.currentRoundIndex == 0) {
                setupEarth();
                setupMines();
                setupMinesTray();
            }

            this.manager.startRound(this.gameScene.configurationForRound(this.currentRoundIndex));

            if (!this.didShowPopup) {
                this.checkIfPopup();
            }
        }

    }

    /**
     * Both effects are scaled once on load; placeParticles resets and reuses these same instances
     * for every burst.
     */
    private void loadParticle() {
        this.emitter = assetManager.get("particles/EDFParticle.p", ParticleEffect.class);
        this.emitterEarth = assetManager.get("particles/EDFParticleEarth.p", ParticleEffect.class);

        this.scaleEmitter(this.emitter);
        this.scaleEmitter(this.emitterEarth);
    }

    /**
     * Effects offered while the popup pauses graphicsNode are discarded, not queued.
     */
    public void addMiddleEffect(Actor effect) {
        if (this.graphicsNode.isPaused) {
            return;
        }
        middleEffectsNode.addActor(effect);
    }

    public void addEffect(Actor effect) {
        effectsNode.addActor(effect);
    }

    /**
     * Mine positions are fractions of the node size, so they are multiplied by width and height to
     * get pixels. The round counts as a success with a time bonus of 0, and the next round starts
     * at once.
     */
    public void mineUsedSuccessfully(EDFMine mine) {
        this.placeParticles(false, new Point(mine.position.x * this.getWidth(), mine.position.y * this.getHeight()));
        this.shakeScreen(3, 6);
        this.showFlash();

        this.gameScene.finishRound(this.currentRoundIndex, true, this.manager.customDataWith(0L, mine), false);
        this.startNextRound();
    }

    /**
     * A good meteor reaching earth counts as a success and adds kEDFGoodMeteorExtraTime. A bad one
     * is a failure, subtracts kEDFBadMeteorLostTime, and also triggers the shake, the flash and
     * the crash effects.
     */
    public void meteorHitEarth(EDFMeteor meteor) {
        boolean good = meteor.type == EDFMeteorType.EDFMeteorTypeGood;
        if (!good) {
            this.soundManager.playEarthHitSound();
            this.shakeScreen(7, 10);
            this.showFlash();
            this.crashMeteor(new Point(meteor.position.x * this.getWidth(), meteor.position.y * this.getHeight()));
        } else {
            this.soundManager.playAidPackHitSound();
        }

        long timeBonus = good ? EDFContants.kEDFGoodMeteorExtraTime : -EDFContants.kEDFBadMeteorLostTime;
        this.gameScene.finishRound(this.currentRoundIndex, good, this.manager.customDataWith(timeBonus, meteor), false);

        this.startNextRound();
    }

    public void wrongMeteorDestroyed() {
        this.gameScene.flashBackgroundRed(0.f);
    }

    public void mineWasUnused() {
        this.gameScene.addMidPointsToRound(this.currentRoundIndex);
    }

    @Override
    public void gamePaused() {
        // The model is flagged before super runs, so act stops updating it from this point.
        this.manager.gamePaused = true;
        super.gamePaused();
        this.timePausedStarted = TimeUtils.currentTimeMillis();
    }

    @Override
    public void gameResumed() {
        super.gameResumed();
        this.manager.gamePaused = false;
    }

    private void showFlash() {
        this.gameScene.flashBackgroundWhite(0.f);
    }

    /**
     * Children draw in the order they are added, so graphicsNode is the bottom layer and
     * effectsNode the top.
     */
    private void setupGraphicLayers() {
        this.graphicsNode = new EDFCenteredGroup(this.getWidth(), this.getHeight());
        addActor(this.graphicsNode);

        this.middleEffectsNode = new Group();
        addActor(this.middleEffectsNode);

        this.effectsNode = new Group();
        addActor(this.effectsNode);
    }

    private void checkIfPopup() {
        if (this.manager.showPopup) {
            this.didShowPopup = true;
            // On dismissal the runnable clears graphicsNode.isPaused, which midGamePopup had set.
            this.midGamePopup(() -> this.graphicsNode.isPaused = false);
        }
    }

    private void setupEarth() {
        EDFEarthNode earthNode = new EDFEarthNode(this.manager.earth, (EDFAssetManager) this.assetManager, this);
        this.graphicsNode.addActor(earthNode);
        earthNode.startEarth();
    }

    /**
     * Exactly two mine nodes are made, one per model mine, and both start hidden.
     */
    private void setupMines() {
        this.mineNodes = new ArrayList<EDFMineNode>();
        EDFMineNode firstMine = new EDFMineNode(this.manager.mines.get(0), (EDFAssetManager) this.assetManager, this);
        this.mineNodes.add(firstMine);
        EDFMineNode secondMine = new EDFMineNode(this.manager.mines.get(1), (EDFAssetManager) this.assetManager, this);
        this.mineNodes.add(secondMine);

        for (EDFMineNode mineNode : this.mineNodes) {
            this.graphicsNode.addActor(mineNode);
            mineNode.setVisible(false);
        }
    }

    /**
     * The tray icons go on the HUD stage rather than this node, so they are laid out in HUD
     * coordinates.
     */
    private void setupMinesTray() {
        EDFMineHudNode trayNode1 = new EDFMineHudNode((EDFAssetManager) this.assetManager);
        EDFMineHudNode trayNode2 = new EDFMineHudNode((EDFAssetManager) this.assetManager);

        this.gameScene.getHudNode().addActor(trayNode1);
        this.gameScene.getHudNode().addActor(trayNode2);

        this.minesTray = new ArrayList<>();
        this.minesTray.add(trayNode1);
        this.minesTray.add(trayNode2);

        this.layoutMinesTray();
    }

    /**
     * We need to layout the mines tray HUD whenever it is created or when the HUD is resized.
     */
    private void layoutMinesTray() {
        // The method returns early when there is no tray yet or the HUD has no size. The HUD size
        // is recorded only when a layout actually happens, so layoutMinesTrayIfHudResized keeps
        // retrying until one succeeds.
        if (this.minesTray == null || this.minesTray.isEmpty()) {
            return;
        }

        Stage hudNode = gameScene.getHudNode();

        if (hudNode == null || hudNode.getWidth() <= 0f || hudNode.getHeight() <= 0f) {
            return;
        }

        this.minesTrayHudWidth = hudNode.getWidth();
        this.minesTrayHudHeight = hudNode.getHeight();

        final float halfMineWidth = 24f;
        final float halfMineHeight = 27.5f;

        Size mineSize = EDFMaths.getSizefor(halfMineWidth, halfMineHeight);
        // The mine's relative size from EDFMaths is scaled by the HUD dimensions and reduced to
        // 80%.
        final Size mineDisplaySize = new Size(mineSize.w * minesTrayHudWidth * 0.8f, mineSize.h * minesTrayHudHeight * 0.8f);

        float hudHeight = this.gameScene.getHUDHeight();

        // Stage y grows upward, so minesTrayHudHeight is the top edge. The first term centres the
        // icon in the HUD bar and the second keeps it below the top. Example: HUD 1000 high, bar
        // 100, icon 60 gives min(1000 - 80, 940) = 920.
        final float mineTrayY = Math.min((minesTrayHudHeight -
                (hudHeight + mineDisplaySize.h) * 0.5f), (minesTrayHudHeight - mineDisplaySize.h));

        // The offsets are relative to the HUD centre: with a width of 1080, the icons sit at 0.2 ×
        // 1080 = 216 and 0.3 × 1080 = 324.
        final float offsetsX[] = { -0.3f, -0.2f };

        for (int i = 0; i < this.minesTray.size() && i < offsetsX.length; i++) {
            EDFMineHudNode mineHudNode = this.minesTray.get(i);
            mineHudNode.setSize(mineDisplaySize);
            mineHudNode.setPosition((offsetsX[i] + 0.5f) * minesTrayHudWidth, mineTrayY);
        }
    }

    private void layoutMinesTrayIfHudResized() {
        Stage hudNode = gameScene.getHudNode();

        // A layout runs whenever the HUD size differs from the recorded one, including while the
        // recorded values are still 0.
        if (hudNode == null || (hudNode.getWidth() == this.minesTrayHudWidth &&
                hudNode.getHeight() == this.minesTrayHudHeight)) {
            return;
        }

        layoutMinesTray();
    }

    @Override
    public void act(float delta) {
        // Actions run even when the model is paused, so shakes and fades still finish.
        super.act(delta);

        if (this.manager == null || this.manager.gamePaused) {
            return;
        }

        this.manager.update(delta);

        this.layoutMinesTrayIfHudResized();

        // New meteors get their nodes before any node is updated, so a node is first updated in
        // the same frame it is created.
        this.checkForNewMeteors();

        for (EDFMeteorNode meteorNode : this.meteorNodes) {
            meteorNode.updateMeteor();
        }

        for (EDFMineNode mineNode : this.mineNodes) {
            mineNode.updateMine();
        }


        // set mine hud nodes step from model
        this.updateTray();
    }

    /**
     * The number of mines not in the Armed state decides how many tray icons, counted from the
     * first, are active. With one armed and one unarmed mine, the first icon is active and the
     * second is dimmed.
     */
    private void updateTray() {
        int activeMinesCount = 0;
        for (EDFMine mine : this.manager.mines) {
            if (mine.state != EDFMineState.EDFMineStateArmed) {
                activeMinesCount++;
            }
        }

        for (EDFMineHudNode mineHudNode : this.minesTray) {
            if (activeMinesCount != 0) {
                mineHudNode.setActive(true);
                activeMinesCount--;
            } else {
                mineHudNode.setActive(false);
            }
        }
    }

    /**
     * startMeteor moves each meteor out of the New state, so a later frame does not create a
     * second node for it.
     */
    private void checkForNewMeteors() {
        for (EDFMeteor meteor : this.manager.meteors) {
            if (meteor.state == EDFMeteorState.EDFMeteorStateNew) {
                EDFMeteorNode meteorNode = new EDFMeteorNode(meteor, (EDFAssetManager) this.assetManager, this);
                this.meteorNodes.add(meteorNode);
                this.graphicsNode.addActor(meteorNode);
                meteorNode.startMeteor();
            }
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only the first pointer is handled; other fingers return false.
        if (pointer != 0) {
            return false;
        }

        touchPoint.set(screenX, screenY);
        screenToStageCoordinates(touchPoint);

        // Don't allow touching on the HUD.
        float invertedY = (this.getHeight() - touchPoint.y);
        if (invertedY < this.gameScene.getHUDHeight()) {
            return false;
        }

        // Example: node 1000 × 2000, stage point (750, 1500). invertedY is 500, giving stageX 0.75
        // and stageY 0.25, so tapIn receives (0.25, -0.25).
        float stageX = touchPoint.x / this.getWidth();
        float stageY = (invertedY / this.getHeight());

        this.manager.tapIn(new Point(stageX - 0.5f, stageY - 0.5f));

        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public void postFinishGame() {
        super.postFinishGame();

        this.soundManager.gameFinished();
        // The sound manager is cleared after gameFinished, so sound calls after this point would
        // find null.
        this.soundManager = null;
    }

    /**
     * Both shared effects are reset before one is wrapped, so every burst restarts from the
     * beginning. The earth effect is tinted yellow and the other one red. _position is relative to
     * the node centre, so half the node size is added; the x offset subtracts half the particle
     * width but the y offset subtracts its full height.
     */
    private void placeParticles(boolean inEarth, Point _position) {
        this.emitter.reset();
        this.emitterEarth.reset();

        ParticleActor particle;
        if (inEarth) {
            particle = new ParticleActor(this.emitterEarth);
            particle.setColor(ColourUtils.colorInRGB(255, 255, 49, 1.0f));

        } else {
            particle = new ParticleActor(this.emitter);
            particle.setColor(ColourUtils.colorInRGB(255, 45, 85, 1.0f));
        }
        particle.removeOnCompletion();

        particle.setPosition(_position.x + (this.getWidth() * 0.5f) - (particle.getWidth() * 0.5f),
                _position.y + (this.getHeight() * 0.5f) - (particle.getHeight()));

        this.addActor(particle);
    }

    private void scaleEmitter(ParticleEffect _emitter) {
        // This local sf is width-based: a width of 1280 gives 1280 / 10 / 64 = 2. Only the first
        // emitter of the effect is scaled.
        float sf = this.getWidth() / 10.0f / 64.0f;

        ParticleEmitter emissor = _emitter.getEmitters().get(0);
        float scaleXHigh = emissor.getXScale().getHighMax() * sf;
        emissor.getXScale().setHigh(scaleXHigh);

        float scaleXLow = emissor.getXScale().getLowMax() * sf;
        emissor.getXScale().setLow(scaleXLow);

        float scaleYHigh = emissor.getYScale().getHighMax() * sf;
        emissor.getYScale().setHigh(scaleYHigh);

        float scaleYLow = emissor.getYScale().getLowMax() * sf;
        emissor.getYScale().setLow(scaleYLow);

        // Velocity takes both factors; for example a width of 1280 and a height of 2272 multiply
        // it by 2 × 2 = 4.
        float velocityMax = emissor.getVelocity().getHighMax() * sf * this.sf;
        emissor.getVelocity().setHigh(velocityMax);

        float velocityMin = emissor.getVelocity().getLowMax() * sf * this.sf;
        emissor.getVelocity().setLow(velocityMin);
    }

    private void crashMeteor(Point _position) {
        this.placeParticles(true, _position);

        TexturedActor smudge = new TexturedActor(((EDFAssetManager) this.assetManager).getTextureWithName("EDFEarthSmudge"));

        final Size size = EDFMaths.getSizeForSide(57.0f);
        smudge.setSize(this.getWidth() * size.w * 0.4f, this.getHeight() * size.h * 0.4f);
        // Only 0.6 of the impact offset is used, so the smudge sits between the impact point and
        // the centre.
        smudge.setPosition((0.6f * _position.x) + (this.getWidth() * 0.5f) - (smudge.getWidth() * 0.5f),
                (0.6f * _position.y) + (this.getHeight() * 0.5f) - (smudge.getHeight() * 0.5f));
        // The smudge starts fully transparent and fades in over 0.1 s in the middle layer.
        smudge.getColor().a = 0.f;
        this.middleEffectsNode.addActor(smudge);
        smudge.addAction(Actions.fadeIn(0.1f));
    }

    /**
     * Each shake waits 0.02 s longer than the one before and moves the root to its position at
     * scheduling time plus rand.nextInt(intensity + 1) minus intensity / 2. That is integer
     * division, so 3 is subtracted for an intensity of 7. After the last shake a final move
     * returns the root to (0, 0).
     */
    private void shakeScreen(int numberOfShakes, int intensity) {
        final Group screen = getRoot();

        float delay = 0.f;
        for (int i = 0; i < numberOfShakes; ++i) {
            DelayAction delayAction = Actions.delay(delay);

            MoveToAction moveToAction = Actions.moveTo(screen.getX() + rand.nextInt(intensity + 1) - intensity / 2,
                    screen.getY() + rand.nextInt(intensity + 1) - intensity / 2, 0.02f);
            screen.addAction(Actions.sequence(delayAction, moveToAction));

            delay += 0.02f;
        }

        // Move it back to its default location
        DelayAction delayAction = Actions.delay(delay);
        MoveToAction moveToAction = Actions.moveTo(0.f, 0.f, 0.02f);
        screen.addAction(Actions.sequence(delayAction, moveToAction));
    }

    public void midGamePopup(Runnable runnable) {

        Map<String, String> text = new HashMap<>();
        text.put("title", ResUtils.getStringResource(this.assetManager.getContext(), R.string.popup_title));
        text.put("subtitle", ResUtils.getStringResource(this.assetManager.getContext(), R.string.popup_subtitle));
        text.put("buttonText", "OK");

        // graphicsNode is paused until the runnable passed to showPopup clears the flag.
        this.graphicsNode.isPaused = true;

        // The popup is 94% of the node width and 60% of its height.
        final float height = this.getHeight() * 0.6f;
        final float width = this.getWidth() * 0.94f;

        Map<String,Color> colors = new HashMap<>();
        colors.put("title", ColourUtils.colorInRGB(255, 205, 5));
        colors.put("subtitle", ColourUtils.colorInRGB(255,255,255));
        colors.put("background", ColourUtils.colorInRGB(0, 0, 0, 0.6f));
        colors.put("button_background", ColourUtils.colorInRGB(255, 255, 255));
        colors.put("button_text", ColourUtils.colorInRGB(0,0,0, 0.6f));

        TextureRegion image = ((EDFAssetManager) this.assetManager).getAidPackImage();

        gameScene.showPopup(width, height, colors, text, image, runnable);
    }

}
