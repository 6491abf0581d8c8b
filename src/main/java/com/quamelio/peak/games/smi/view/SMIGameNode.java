/*
 * Runs the game screen. Each round builds an SMIRound from the scene's configuration, places a
 * fresh SMIGridNode below the HUD, slides it in and enables input after the slide. As the round's
 * observer it turns each tap into points or extra time with a sound. At the end of a round it
 * reports the result and custom data to the scene, slides the grid out and starts the next round.
 * An instruction hint sits beneath the grid until round index 2.
 */
package com.quamelio.peak.games.smi.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.games.smi.R;
import com.quamelio.peak.games.smi.asset.SMIAssetManager;
import com.quamelio.peak.games.smi.model.SMIRound;
import com.quamelio.peak.games.smi.model.SMIRoundObserver;

public class SMIGameNode extends SHRGameNode implements SMIRoundObserver {
    private SMIGridNode gridNode;
    private SMIRound roundModel;
    private ScalableHint instructionsHint;

    public SMIGameNode(SHRGameScene gameScene) {
        super(gameScene);
        assetManager = new SMIAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    //region ---- SHRBaseGameNode ----

    @Override
    public void startGame() {
        addHintLabel();
        startNextRound();
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {

    }

    private void addHintLabel() {
        String hintText = ResUtils.getStringResource(assetManager.getContext(), R.string.smi_hint);
        instructionsHint = new ScalableHint(assetManager, hintText, ScalableHint.HintStyle.Instruction2Lines);
        instructionsHint.setWidth(getRatioWidth() - DPUtil.dp2px(20));
        addActor(instructionsHint);
    }

    @Override
    public void startNextRound() {
        // Once the scene reports the game finished, no new round or grid is made.
        if (gameScene.isGameFinished()) {
            return;
        }
        currentRoundIndex = gameScene.startNewRound();

        roundModel = new SMIRound(assetManager, gameScene.configurationForRound(currentRoundIndex));
        roundModel.registerObserver(this);

        // The previous grid may still be sliding out, because roundFinished starts the next round
        // halfway through the slide. Removing it here cuts that animation short and frees its
        // backdrop.
        if (gridNode != null) {
            gridNode.remove();
        }

        // The hint is dropped from round index 2 onward. It is expected to still exist at that
        // point.
        if (currentRoundIndex == 2) {
            instructionsHint.remove();
            instructionsHint = null;
        }
        float hintHeight = 0f;
        if (instructionsHint != null) {
            hintHeight = instructionsHint.getHeight() + getLabelSpacing();
        }
        float widthOfGridnodeBelow = getWidth();
        // The grid may fill the node's height minus the HUD and, while shown, the hint with its
        // spacing.
        float heightOfGridNodeBelow = getHeight() - gameScene.getHUDHeight() - hintHeight;

        gridNode = new SMIGridNode(assetManager, widthOfGridnodeBelow, heightOfGridNodeBelow, roundModel);

        addActor(gridNode);
        // Starting at x equal to the node's width puts the grid just off the right edge, and
        // slideIn moves it in.
        gridNode.setX(getWidth());
        // Centres the grid and the hint block in the space below the HUD. With height 1000, grid
        // 600, HUD 100 and hint plus spacing 100, y is 200. The block then spans 100 to 800 within
        // 0 to 900.
        gridNode.setY((getHeight() - gridNode.getHeight() - gameScene.getHUDHeight() + hintHeight) * 0.5f);

        gridNode.slideIn();

        // Input stays off until the grid has finished sliding in.
        addAction(Actions.sequence(Actions.delay(gridNode.slidingAnimationDuration), Actions.run(() -> gameScene.enableUserInteraction())));

        //The instructions label sits just below the grid node
        if (instructionsHint != null) {
            positionHintLabel();
        }

        SHRGameScene.playSound(assetManager.get("audio/sfx_gridSlide.wav", Sound.class));
    }

    private void positionHintLabel() {
        if (instructionsHint != null) {
            float hintLabelX = (getWidth() - instructionsHint.getWidth()) * 0.5f;
            float hintLabelY = gridNode.getY() - getLabelSpacing() - instructionsHint.getHeight();
            instructionsHint.setPosition(hintLabelX, hintLabelY);
        }
    }

    private float getLabelSpacing() {
        return getHeight() * 0.04f;
    }
    //endregion

    //region -----SMIRoundObserver-----
    @Override
    public void roundFinished() {
        boolean roundResult = roundModel.success();
        // Pauses 0.4 s after a success and 0.2 s after a failure.
        float roundDelay = 0.2f * (roundResult ? 2 : 1);
        // Input is blocked during the transition so no taps land on the outgoing grid.
        if (roundModel.isRoundFinished()) {
            gameScene.disableUserInteraction();
        }
        gameScene.flashBackgroundRed(0f);
        // The data is captured now, before the delay, so it reflects the round exactly as it
        // ended.
        SHRGameSessionCustomData data = roundModel.customData();
        // Waits, reports the round, starts the slide-out and, halfway through it, builds the next
        // round.
        addAction(Actions.sequence(
                Actions.delay(roundDelay),
                Actions.run(() -> gameScene.finishRound(currentRoundIndex, roundResult, data, false)),
                Actions.run(() -> gridNode.slideOut()),
                Actions.delay(gridNode.slidingAnimationDuration * 0.5f),
                Actions.run(this::startNextRound)
        ));

    }

    @Override
    public void tapedFace(boolean correctFace) {
        if (correctFace) {
            gameScene.addMidPointsToRound(currentRoundIndex);
            SHRGameScene.playSound(((SMIAssetManager) assetManager).getRandomCorrectSound());
        } else {
            gameScene.addMidRoundExtraTimeForRound(currentRoundIndex);
            Sound badPick = assetManager.get("audio/unhappy.wav", Sound.class);
            SHRGameScene.playSound(badPick);
        }
    }
    //endregion
}
