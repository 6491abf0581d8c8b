/*
 * Runs a round-based tap game. Each round turns the scene's round config into a problem and lays
 * its blocks out as cube sprites on a shuffled two-by-three grid below a target panel. Each tap
 * removes that block from the problem until the problem is solved or can no longer be solved. The
 * result then goes to the scene, and the next round starts after a short delay. startGame must run
 * before any round, because it creates the lists, labels, textures and particle effect that
 * clearRound, setupRound and touchedCube all use.
 */
package com.quamelio.peak.games.nin.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRRatioFitGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.nin.R;
import com.quamelio.peak.games.nin.asset.NINAssetManager;
import com.quamelio.peak.games.nin.model.NINAnalytics;
import com.quamelio.peak.games.nin.model.NINCubeSprite;
import com.quamelio.peak.games.nin.model.NINProblem;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NINGameNode extends SHRRatioFitGameNode {

    private static final String TAG = "NINGameNode";
    /**
     * Tile edge as a fraction of node width: at width 320 each tile is 110 units.
     */
    private static final float kNINTileScale = 0.34375f;
    /**
     * Extra gap subtracted when placing the target panel below the node's top edge.
     */
    private static final float kNINHudBuffer = 38f;

    private NINProblem problem;
    private List<Point> positions;
    private float tileSize;
    private List<NINCubeSprite> blockSprites;
    private int runningRoundIndex;
    private List<String> cubeTextures;
    private Image targetBackground;
    private ScalableLabel targetLabel;
    private ScalableLabel targetValue;
    private ParticleEffect emitter;
    private NINAnalytics analytics;
    private TextureRegion wrongTexture;
    private TextureRegion correctTexture;
    /**
     * Bottom view padding captured at construction; setupPositionsArray spreads it over the rows
     * to lift tiles clear of it.
     */
    private int navBarPadding;

    public NINGameNode() {

    }

    public NINGameNode(SHRGameScene gameScene) {
        super(gameScene);
        PeakLog.debug(TAG, null, (new StringBuilder()).append(" NIN viewport w: ").append(getWidth()).append(" h: ").append(getHeight()).toString());
        // Every later texture, font, sound and particle lookup goes through this manager, so it
        // must exist before startGame.
        assetManager = new NINAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
        navBarPadding = this.getViewPadding().bottom;
    }

    @Override
    public void startGame() {
        // The emitter is used by every tap, so it is loaded and resized before any cube exists.
        loadParticleEffect();
        positions = new ArrayList<Point>();
        blockSprites = new ArrayList<NINCubeSprite>();
        // tileSize must be set here, before startNextRound, because setupPositionsArray and the
        // cube sprites both read it.
        tileSize = getWidth() * kNINTileScale;

        TextureRegion bgTexture = assetManager.get("drawable/NINAssets/NINAssets.atlas", TextureAtlas.class).findRegion("NINTargetContainer");
        wrongTexture = assetManager.get("drawable/NINAssets/NINAssets.atlas", TextureAtlas.class).findRegion("NINTileWrong");
        correctTexture = assetManager.get("drawable/NINAssets/NINAssets.atlas", TextureAtlas.class).findRegion("NINTileSelected");
        targetBackground = new Image(bgTexture);
        // Scales the panel to 70% of node width: width 320 and a region 448 wide give scale 0.5
        // and a panel 224 wide.
        float bgScale = (getWidth() * 0.70f) / bgTexture.getRegionWidth();
        targetBackground.setSize(bgTexture.getRegionWidth() * bgScale, bgTexture.getRegionHeight() * bgScale);
        // Centred horizontally, with its bottom edge 1.6 panel heights plus the HUD gap below the
        // node top; its Y also bounds the tile area in setupPositionsArray.
        targetBackground.setPosition(getWidth() / 2f - targetBackground.getWidth() / 2f, getHeight() - targetBackground.getHeight() * 1.6f - kNINHudBuffer);
        addActor(targetBackground);

        // Inset of 8% of panel height, used below to keep the label off the panel's top edge and
        // the value off its bottom edge.
        float buffer = targetBackground.getHeight() * 0.08f;
        PeakLog.debug(TAG, null, (new StringBuilder()).append("NIN target scale: ").append(bgScale).append(" buffer: ").append(buffer).toString());

        ScalableLabelStyle targetLabelStyle = new ScalableLabelStyle(assetManager.getFont(NINAssetManager.NIN_TARGET_FONT, 18 * DPUtil.screenScale()), ColourUtils.colorInRGB(191, 185, 178), 18 * DPUtil.screenScale());
        targetLabel = new ScalableLabel(assetManager.getContext().getResources().getString(R.string.nin_target), targetLabelStyle);
        targetLabel.setPosition(getWidth() / 2f - targetLabel.getPrefWidth() / 2f, targetBackground.getY() + targetBackground.getHeight() - targetLabel.getPrefHeight() - buffer);
        // Starts fully transparent; getTargetAction fades it in once the cubes are placed.
        targetLabel.setColor(1f, 1f, 1f, 0f);
        addActor(targetLabel);

        ScalableLabelStyle targetValueStyle = new ScalableLabelStyle(assetManager.getFont(NINAssetManager.NIN_TILE_FONT, 41 * DPUtil.screenScale()), ColourUtils.colorInRGB(0, 207, 130), 41 * DPUtil.screenScale());
        // The placeholder text only gives the label a size for origin and position; scale 0 keeps
        // it hidden until getTargetAction writes the real target and pops it in.
        targetValue = new ScalableLabel("1", targetValueStyle);
        targetValue.setOrigin(targetValue.getWidth() / 2f, targetValue.getHeight() / 2f);
        targetValue.setPosition(getWidth() / 2f - targetValue.getPrefWidth() / 2f, targetBackground.getY() + buffer);
        targetValue.setScale(0f);
        targetValue.setAlignment(Align.center);
        addActor(targetValue);

        // Textures are shuffled once per game, so a given block index keeps the same tile image
        // for every round.
        setupCubeTextures();
        startNextRound();
    }

    @Override
    public void startNextRound() {
        // Once the scene reports the game finished, no new round starts, and input stays disabled
        // from the last tap.
        if(gameScene.isGameFinished()) {
            return;
        }
        // The round index returned here is kept for timing lookups and for finishRound in
        // touchedCube.
        runningRoundIndex = gameScene.startNewRound();
        NSDictionary configForRound = gameScene.configurationForRound(runningRoundIndex);
        NINProblem problem = new NINProblem();
        problem.fromConfig(configForRound);
        this.startWithProblem(problem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // Removes the previous round's cubes before the new problem replaces the old one, with
        // input blocked while the sprites are rebuilt.
        clearRound();
        gameScene.disableUserInteraction();
        this.problem = (NINProblem)problem;
        analytics = new NINAnalytics();
        PeakLog.debug(TAG, null, (new StringBuilder()).append("NIN Target: ").append(this.problem.target).append(" blocks: ").append(this.problem.blocks).toString());
        setupRound();
        gameScene.enableUserInteraction();
    }

    private void setupRound() {
        setupPositionsArray();
        PeakLog.debug(TAG, null, "NIN - MAKE BLOCKS");
        for (int i = 0; i < problem.blocks.size(); i++) {
            int blockValue = problem.blocks.get(i);
            PeakLog.debug(TAG, null, (new StringBuilder()).append("NIN block: ").append(blockValue).append(" index: ").append(i).toString());
            // Block i takes texture i and position i, so a problem may hold at most six blocks,
            // the size of both lists.
            TextureRegion textureRegion = assetManager.get("drawable/NINAssets/NINAssets.atlas", TextureAtlas.class).findRegion(cubeTextures.get(i));
            NINCubeSprite cubeSprite = new NINCubeSprite(blockValue, i, textureRegion, tileSize, assetManager);
            Point point = positions.get(i);
            cubeSprite.setPosition(point.x, point.y);
            addTouchHandler(cubeSprite);
            addActor(cubeSprite);
            blockSprites.add(cubeSprite);
        }
        getTargetAction();
    }

    private void addTouchHandler(final NINCubeSprite cube) {
        cube.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Reads the sprite from the event target; the touched flag makes a second tap on
                // an already counted cube do nothing.
                NINCubeSprite sprite = (NINCubeSprite)event.getTarget();
                if (!sprite.touched) {
                    touchedCube(sprite);
                }
                return true;
            }
        });
    }

    /**
     * Bounce relative to the current scale: from 1.0 it rises to 1.1 over 0.05s, then moves to 0.9
     * over 0.1s.
     */
    private void cubeTapped(NINCubeSprite cube) {
        float currentScale = cube.getScaleY();
        ScaleToAction actionUp = Actions.scaleTo(currentScale + 0.1f, currentScale + 0.1f, 0.05f);
        ScaleToAction actionDown = Actions.scaleTo(currentScale - 0.1f, currentScale - 0.1f, 0.1f);
        cube.addAction(Actions.sequence(actionUp, actionDown));
    }

    private void touchedCube(NINCubeSprite cube) {
        PeakLog.debug(TAG, null, (new StringBuilder()).append("NIN touched: ").append(cube.value).append(" idx: ").append(cube.idx).toString());
        SHRBaseGameScene.playSound(assetManager.get("audio/NINTouchCorrect.wav", Sound.class));
        cubeTapped(cube);
        // The branch below reads problem.isSolved and isStillSolvable as they stand after this
        // removal.
        problem.removeBlockAtIndex(cube.idx);
        // Records the elapsed round time and the tapped value for this round's analytics.
        analytics.logTouchTime(gameScene.timeSinceRoundStarted(runningRoundIndex), cube.value);

        // The round ends when the problem is solved or can no longer be solved; any other tap just
        // marks the cube.
        if (problem.isSolved || !problem.isStillSolvable) {
            boolean correct = false;
            if (problem.isSolved) {
                correct = true;
            }

            SHRGameSessionCustomData data = new SHRGameSessionCustomData();
            data.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
            data.setProblem(problem.toMap());
            data.setStat(correct ? 1 : 0);
            data.setCustomAnalytics(analytics.toMap());
            // The score is the elapsed round time truncated to an int.
            data.setCustomScore((int) gameScene.timeSinceRoundStarted(runningRoundIndex));

            // On success a burst plays at the cube's centre and the background flashes blue before
            // the scene gets the result.
            if (correct) {
                ParticleActor particleActor = new ParticleActor(emitter);
                particleActor.removeOnCompletion();
                particleActor.setPosition(cube.getX() + cube.getWidth() / 2f, cube.getY() + cube.getHeight() / 2f);
                addActor(particleActor);
                gameScene.flashBackgroundBlue(0f);
                cube.texture = correctTexture;
                cube.numberLabel.setColor(Color.WHITE);
                gameScene.finishRound(runningRoundIndex, true, data, new Point(getWidth()/2f, getHeight()/2f));
            } else {
                if (problem.isStillSolvable) {
                    return;
                }
                gameScene.flashBackgroundRed(0f);
                cube.texture = wrongTexture;
                cube.numberLabel.setColor(Color.WHITE);
                gameScene.finishRound(runningRoundIndex, false, data, new Point(getWidth()/2f, getHeight()/2f));
            }

            // Input stays off during the 0.3s pause; startWithProblem turns it back on for the
            // next round.
            gameScene.disableUserInteraction();
            this.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(this::startNextRound)));
        } else {
            ParticleActor particleActor = new ParticleActor(emitter);
            particleActor.removeOnCompletion();
            particleActor.setPosition(cube.getX() + cube.getWidth() / 2f, cube.getY() + cube.getHeight() / 2f);
            addActor(particleActor);
            cube.texture = correctTexture;
            cube.numberLabel.setColor(Color.WHITE);
            // Marks the cube so its listener ignores further taps this round.
            cube.touched = true;
        }
    }

    private void clearRound() {
        for (NINCubeSprite cube : blockSprites) {
            cube.remove();
        }
        // Resets the value's scale so the next round's pop starts from hidden.
        targetValue.setScale(0f);
        positions.clear();
        blockSprites.clear();
    }

    private void getTargetAction() {
        // Waits 0.04s per block before showing the target, so six blocks give a 0.24s delay.
        float delay = blockSprites.size() * 0.04f;
        targetLabel.addAction(Actions.sequence(Actions.delay(delay), Actions.fadeIn(0.05f)));
        // The text changes exactly when the value appears, then it scales to 1.1, 0.9 and 1.0 in
        // 0.06s in total.
        targetValue.addAction(Actions.sequence(Actions.delay(delay), Actions.run(() -> targetValue.setText(String.format(Locale.ENGLISH, "%d", problem.target))), Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.01f), Actions.scaleTo(0.9f, 0.9f, 0.025f), Actions.scaleTo(1.0f, 1.0f, 0.025f))));
    }

    private void setupPositionsArray() {
        int padding = navBarPadding;
        // Integer division sets the row lift: padding 48 gives 48, 32 and 16, and padding 10 gives
        // 10, 6 and 3, with row 0 (lowest) lifted most.
        float[] padByRow = {padding, padding / 3 * 2, padding / 3};
        // Three equal gaps around two columns: width 320 and tile 110 give a gap of 33.3.
        float buffer = (getWidth() - tileSize * 2) / 3;
        // Four equal vertical gaps fit three rows between the node bottom and the target panel's
        // bottom edge.
        float verticalBuffer = (targetBackground.getY() - tileSize * 3) / 4;

        for (int col = 0; col < 2; col++) {
            for (int row = 0; row < 3; row++) {
                // x is buffer + col*(tile + buffer), and y is vGap + row*(tile + vGap) + that
                // row's lift; col 1, row 2 gives x = 2*buffer + tile.
                Point point = new Point(col * tileSize + col * buffer + buffer, row * tileSize + row * verticalBuffer + verticalBuffer + padByRow[row]);
                positions.add(point);
            }
        }
        // Shuffling assigns each block index to a random one of the six grid slots every round.
        Collections.shuffle(positions);
    }

    private void setupCubeTextures() {
        cubeTextures = new ArrayList<String>();
        for (int i = 1; i < 7; i++) {
            // Builds the names NINTile01 to NINTile06.
            String textureName = String.format(Locale.ENGLISH, "NINTile%02d", i);
            PeakLog.debug(TAG, null, (new StringBuilder()).append("NIN texture: ").append(textureName).toString());
            cubeTextures.add(textureName);
        }
        Collections.shuffle(cubeTextures);
    }

    private void loadParticleEffect() {
        emitter = assetManager.get("particles/YellowExplode.p", ParticleEffect.class);
        float width = getWidth();
        // Sizes the burst to a tenth of node width, measured against 64: width 320 gives 32 and a
        // ratio of 0.5.
        float targetImageSize = (width / 10f);
        float emitterXScaleRatio = targetImageSize / 64f;

        // Only the first emitter is changed; each high and low range is rescaled from its max and
        // written back as a single value.
        float emitterXScaleMinHigh = emitter.getEmitters().get(0).getXScale().getHighMax() * emitterXScaleRatio;
        emitter.getEmitters().get(0).getXScale().setHigh(emitterXScaleMinHigh);

        float emitterXScaleMinLow = emitter.getEmitters().get(0).getXScale().getLowMax() * emitterXScaleRatio;
        emitter.getEmitters().get(0).getXScale().setLow(emitterXScaleMinLow);

        // Y scale uses the same X-based ratio, which keeps the particles' aspect.
        float emitterYScaleMinHigh = emitter.getEmitters().get(0).getYScale().getHighMax() * emitterXScaleRatio;
        emitter.getEmitters().get(0).getYScale().setHigh(emitterYScaleMinHigh);

        float emitterYScaleMinLow = emitter.getEmitters().get(0).getYScale().getLowMax() * emitterXScaleRatio;
        emitter.getEmitters().get(0).getYScale().setLow(emitterYScaleMinLow);

        // Velocity shrinks or grows by the same ratio, so the spread of the burst matches its
        // resized particles.
        float emitterVelocityScaleMaxHigh = emitter.getEmitters().get(0).getVelocity().getHighMax() * emitterXScaleRatio;
        emitter.getEmitters().get(0).getVelocity().setHigh(emitterVelocityScaleMaxHigh);

        float emitterVelocityScaleMaxLow = emitter.getEmitters().get(0).getVelocity().getLowMax() * emitterXScaleRatio;
        emitter.getEmitters().get(0).getVelocity().setLow(emitterVelocityScaleMaxLow);
    }
}
