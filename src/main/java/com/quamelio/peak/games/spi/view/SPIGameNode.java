package com.quamelio.peak.games.spi.view;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroupFactory;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.spi.R;
import com.quamelio.peak.games.spi.asset.SPIAssetManager;
import com.quamelio.peak.games.spi.model.SPIProblem;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a true/false shape game. Each round shows a ring of identical images that orbit a point
 * above the instruction hint, and a statement about them, which the player answers with the
 * True/False buttons. startGame builds the buttons, hint and label, then calls startNextRound.
 * Each button tap goes to endRound, which reports to the scene and calls startNextRound again
 * until the scene says the game is finished. The current SPIProblem, the rotating shapeGroup and
 * runningRoundIndex are shared across these methods.
 */
public class SPIGameNode extends SHRGameNode {
    /**
     * Base time, in seconds, for one full turn before it is divided by the card's speedID.
     */
    private static final float kSPIBaseSpeed = 8f;
    private static final float kSPIHudOffset = 38;

    private static final String TAG = "SPIGameNode";
    private int runningRoundIndex;
    private SPIProblem problem;
    private ScalableLabel questionLabel;
    private ScalableHint instructionsHint;
    private Group shapeGroup;

    public SPIGameNode() {
    }

    public SPIGameNode(SHRGameScene gameScene) {
        super(gameScene);

        assetManager = new SPIAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    //This method assumes assetManager is initialized. If you want to use assets in your problem, make sure you initialize assetManager in the constructor
    @Override
    public void startWithProblem(SHRGameProblem problem) {
    }

    @Override
    public void startGame() {
        // The order is fixed: buttons first, because initializeInstructions places the hint using
        // buttonGroup's height; then the question label, which is positioned from the hint's
        // bounds.
        gameScene.disableUserInteraction();
        gameScene.setBlockDifficulty(true);

        // A placeholder group so that the first setupShapes call has a non-null shapeGroup to
        // clear.
        shapeGroup = new Group();

        initializeButtons();
        initializeInstructions();
        initialiseQuestion();

        startNextRound();
    }

    @Override
    public void startNextRound() {
        // endRound always calls this, so this check is what stops the round loop.
        if (gameScene.isGameFinished()) { return; }

        gameScene.disableUserInteraction();
        //update the current running round number
        runningRoundIndex = gameScene.startNewRound();
        NSDictionary config = gameScene.configurationForRound(runningRoundIndex);

        // In round 0 the problem is built from config and its shapes are shown at once with the
        // buttons hidden. The 2 s delay below is how long they stay on screen before the first
        // statement appears.
        if (runningRoundIndex == 0) {
            SPIProblem newProblem = new SPIProblem(assetManager);
            newProblem.fromConfig(config);
            this.problem = newProblem;

            setupShapes();
            displayButtons(false);
        }

        // Every round, round 0 included, replaces the problem with one derived from the current
        // front card. The shapes rebuilt later in the sequence and the statement text come from
        // this new problem.
        problem = (SPIProblem) problem.fromConfigWithCard(problem.frontCard);


        float shapeDelay = runningRoundIndex == 0 ? 2f : 0f;

        // The sequence stays on the group it was added to, even after setupShapes points the field
        // at a new group. So the final steps still run and re-enable input 0.3 s after the new
        // shapes appear.
        shapeGroup.addAction(Actions.sequence(
                Actions.delay(shapeDelay),
                run(() -> displayButtons(true)),
                Actions.fadeOut(0.2f),
                run(this::setupShapes),
                Actions.fadeIn(0f),
                Actions.delay(0.3f),
                run(() -> gameScene.enableUserInteraction())
        ));

        // Uses the same delay and fade as the shapes, so the label text changes at the moment the
        // shapes are swapped. The lambda reads problem when it runs, not when it is queued.
        questionLabel.addAction(Actions.sequence(
                Actions.delay(shapeDelay),
                Actions.fadeOut(0.2f),
                run(() -> questionLabel.setText(problem.statement())),
                Actions.fadeIn(0.2f)
        ));
        questionLabel.setZIndex(9000);

        startWithProblem(this.problem);

    }

    private void setupShapes() {
        shapeGroup.clearChildren();
        shapeGroup = new Group();
        shapeGroup.setRotation(0f);
        // A square group sized to the ratio width. Its origin stays at (0,0), so it rotates about
        // the point it is placed at, which is the centre of the ring.
        float size = getRatioWidth();
        shapeGroup.setSize(size, size);

        // Centres the shapes in the space between the top of the hint and the HUD offset, measured
        // from the screen centre. For example, with height 1000, hint height 100 and hint y 200:
        // temp = 1000 − 338 = 662, and shapeY = 331 + 300 − 500 = 131, so the group sits at y =
        // 631.
        float temp = getHeight() - (instructionsHint.getHeight() + instructionsHint.getY() + kSPIHudOffset);
        float shapeY = ((temp / 2) + instructionsHint.getHeight() + instructionsHint.getY()) - (getHeight() / 2f);

        // Seconds per full turn. For example, speedID 2 gives 8 / 2 = 4 s per revolution.
        float rotateRand = kSPIBaseSpeed / problem.frontCard.speedID;

        addActor(shapeGroup);
        shapeGroup.setPosition(getWidth()/2f, getHeight()/2f + shapeY);
        // rotationID 1 turns the ring by +360°, any other value by −360°. Each image below turns
        // the opposite way over the same time, so the images keep their upright orientation while
        // they orbit.
        shapeGroup.addAction(forever(rotateBy(( problem.frontCard.rotationID == 1 ? 1 : -1 ) * 360f, rotateRand)));

        float shapeOrbit = getRatioWidth() * 0.33f;
        float shapeSize = getRatioWidth() * 0.15f;
        // Spaces the images evenly around the ring. For example, quantityID 4 gives 90° steps, and
        // the loop from 1 puts them at 90°, 180°, 270° and 360°.
        float shapeRef = ((float)Math.PI * 2f) / (float)problem.frontCard.quantityID;
        // Each sizeID step adds 20% to the base size. For example, sizeID 2 gives 1.4 × 0.15 of
        // the ratio width.
        float shapeSizeDiff = 1 + ((float)problem.frontCard.sizeID * 0.2f);

        PeakLog.debug(TAG, null, "SPI Size: " + shapeSize + " diff: " + shapeSizeDiff);

        // The region name is built from the card's colour and shape ids, and all images in one
        // round use the same region.
        String shapeName = "SPIShapeC" + problem.frontCard.colourID + "S" + problem.frontCard.shapeID;
        TextureAtlas.AtlasRegion atlas = assetManager.get("drawable/SPIAssets/SPIAssets.atlas", TextureAtlas.class).findRegion(shapeName);

        for (int i = 1; i <= problem.frontCard.quantityID; i++) {
            double angle = shapeRef * i;

            float x = (float)Math.cos(angle) * shapeOrbit;
            float y = (float)Math.sin(angle) * shapeOrbit;

            Image shapeImage = new Image(atlas);
            shapeImage.setTouchable(Touchable.disabled);
            shapeImage.setSize(shapeSize * shapeSizeDiff, shapeSize * shapeSizeDiff);
            shapeImage.setOrigin(shapeImage.getWidth()/2, shapeImage.getHeight()/2);
            // Subtracting half the image size centres each image on its orbit point instead of
            // placing its corner there.
            shapeImage.setPosition(x - shapeImage.getWidth()/2, y - shapeImage.getHeight()/2);
            shapeImage.addAction(forever(rotateBy(( problem.frontCard.rotationID == 1 ? -1 : 1 ) * 360f, rotateRand)));

            shapeGroup.addActor(shapeImage);
        }

        shapeGroup.setTouchable(Touchable.disabled);
        SHRBaseGameScene.playSound(assetManager.get("audio/spi_showShape.wav", Sound.class));

        for (Actor shape: shapeGroup.getChildren()) {
            shape.addAction(Actions.fadeIn(0.2f));
        }

        // addActor above put the new group on top of the label, so the label's z-index is raised
        // again here.
        questionLabel.setZIndex(9000);
    }

    private void endRound(boolean success) {
        gameScene.disableUserInteraction();
        SHRGameSessionCustomData roundStats = new SHRGameSessionCustomData();
        roundStats.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        roundStats.setStat(success ? 1 : 0);
        roundStats.setProblem(problem.toMap());

        Map<String, Object> customAnalytics = new HashMap<>();
        customAnalytics.put("round_success", success ? "YES" : "NO");
        customAnalytics.put("reaction_time", gameScene.timeSinceRoundStarted(runningRoundIndex));
        roundStats.setCustomAnalytics(customAnalytics);

        // The round's feedback is anchored at the centre of the question label.
        Point pos = new Point(getWidth() / 2f, (questionLabel.getY() + (questionLabel.getHeight() * 0.5f)));
        gameScene.finishRound(runningRoundIndex, success, roundStats, pos);

        // Called right after finishRound, so the next round starts at once. It returns early if
        // that round ended the game.
        startNextRound();
    }

    @Override
    protected void initializeButtons() {
        super.initializeButtons(BottomButtonGroupFactory.BottomButtonType.TRUE_FALSE);
        displayButtons(true);

        buttonGroup.setClickListener(new BottomButtonTouchListener() {
            @Override
            public void touchDown(BottomButton b) {

                if (b.getValue() == BottomButtonValue.BottomButtonValueFalse) {
                    // The False button scores when the statement is false, so success is the
                    // negation of isStatementTrue.
                    endRound(!problem.isStatementTrue());
                } else if (b.getValue() == BottomButtonValue.BottomButtonValueTrue) {
                    endRound(problem.isStatementTrue());
                }
            }
        });

        // Lifts the buttons by the bottom padding so they clear the view's inset.
        buttonGroup.setPosition(buttonGroup.getX(), buttonGroup.getY() + getViewPadding().bottom);
    }

    private void initializeInstructions() {
        String instruction = ResUtils.getStringResource(assetManager.getContext(), R.string.spi_hint);
        instructionsHint = new ScalableHint(assetManager, instruction, ScalableHint.HintStyle.Instruction2Lines);
        instructionsHint.setWidth(getRatioWidth() - DPUtil.dp2px(20));
        // Places the hint 12 dp above the button row, offset by half its own height and half the
        // bottom padding. This needs buttonGroup to exist already.
        instructionsHint.setPosition(getWidth()/2 - instructionsHint.getWidth()/2, buttonGroup.getHeight() + DPUtil.dp2px(12) + instructionsHint.getHeight()/2 + getViewPadding().bottom / 2);
        addActor(instructionsHint);
    }

    private void initialiseQuestion() {
        BitmapFont titleFont = assetManager.getFont(SPIAssetManager.SPI_QUESTION_FONT, DPUtil.screenScale() * 21.0f);


        float temp = getHeight() - (instructionsHint.getHeight() + instructionsHint.getY() + kSPIHudOffset);
        // Uses the same formula as setupShapes, so the label is centred on the same point the
        // shape ring orbits.
        float questionY = ((temp / 2) + instructionsHint.getHeight() + instructionsHint.getY()) - (getHeight() / 2f);

        questionLabel = new ScalableLabel(assetManager.getContext().getResources().getString(R.string.spi_label_memorise), new ScalableLabelStyle(titleFont, Color.WHITE, DPUtil.screenScale() * 21.0f));
        questionLabel.setOrigin(questionLabel.getWidth()/2, questionLabel.getHeight()/2);
        questionLabel.setPosition(getWidth()/2f - questionLabel.getWidth()/2f, (getHeight()/2f + questionY) - questionLabel.getHeight()/2f);
        questionLabel.setAlignment(Align.center);

        addActor(questionLabel);
    }
}
