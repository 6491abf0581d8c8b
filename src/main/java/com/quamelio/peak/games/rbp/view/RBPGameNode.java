/*
 * Runs the card matching game on screen: four card sprites slide left through five fixed slots,
 * and the player uses the bottom buttons to say whether the card now in the centre has the same
 * shape as the card before it. startGame builds textures, buttons, slot positions and the hint in
 * that order, because each step reads what an earlier one made, then starts the first round. Each
 * round asks RBPProblem for a front card and slides it to the centre. On a button press, endRound
 * reports the result to the scene, pushes the front card onto the shared previousCards list and
 * starts the next round, until the scene reports the game finished.
 */
package com.quamelio.peak.games.rbp.view;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.games.rbp.R;
import com.quamelio.peak.games.rbp.asset.RBPAssetManager;
import com.quamelio.peak.games.rbp.model.RBPAnalytics;
import com.quamelio.peak.games.rbp.model.RBPCard;
import com.quamelio.peak.games.rbp.model.RBPCardSprite;
import com.quamelio.peak.games.rbp.model.RBPProblem;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RBPGameNode extends SHRGameNode {

    private static final float startSequenceWaitingTime = 1f;
    private static final float slidingAnimationDuration = 0.3f;

    private ScalableHint instructionsHint;
    //card slot positions
    private List<Point> cardsPositions;
    private List<TextureRegion> shapesTextures;

    /**
     * Four sprites; the sprite at list index i is placed at slot i + 1 when a round starts and
     * slides to slot i.
     */
    private List<RBPCardSprite> cardSprites;

    private RBPProblem problem;

    private int runningRoundIndex;

    private NSDictionary config;
    /**
     * Same list object as the problem's previous cards, with the newest card at the head; endRound
     * changes it in place and the next problem receives it.
     */
    LinkedList<RBPCard> previousCards;

    private RBPAnalytics analytics;

    public RBPGameNode() {
    }

    public RBPGameNode(SHRGameScene gameScene) {
        super(gameScene);

        assetManager = new RBPAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(),
                gameScene.getAssetPackageResolver(),
                gameScene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void startGame() {

        gameScene.disableUserInteraction();

        runningRoundIndex = gameScene.startNewRound();
        config = gameScene.configurationForRound(runningRoundIndex);
        previousCards = new LinkedList<>();

        initializeTextures();
        initializeButtons();
        generateCardsPositions();

        // Reads the slot positions and the button group, so it must come after the calls above,
        // just as generateCardsPositions needs the sprites that initializeTextures makes.
        initializeInstructions(ResUtils.getStringResource(assetManager.getContext(), R.string.rbp_memorize));

        startNextRound();
    }


    @Override
    public void startNextRound() {

        if (gameScene.isGameFinished()) {
            return;
        }

        problem = createNewProblem();
        startWithProblem(problem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {

        this.problem = (RBPProblem) problem;

        // Read back from the problem, because fromConfig swaps in a new list when the one passed
        // in was empty.
        previousCards = this.problem.getPreviousCards();

        analytics = new RBPAnalytics();

        // Puts each sprite one slot right of where slideCards sends it, so the slide moves the
        // centre card to the left edge and brings the right-edge card to the centre.
        for (int i = 0; i < 4; i++) {
            cardSprites.get(i).setPosition(cardsPositions.get(i + 1).x, cardsPositions.get(i + 1).y);
        }

        if (runningRoundIndex == 0) {

            startSequence();

        } else {

            // Sprite 1 starts in the centre with the newest previous card, and sprite 2 starts at
            // the right edge with the new front card.
            cardSprites.get(1).setShapeTexture(shapesTextures.get(previousCards.get((0)).getTypeID() - 1));
            cardSprites.get(2).setShapeTexture(shapesTextures.get(this.problem.getFrontCard().getTypeID() - 1));
            slideCards(false);

        }
    }


    /**
     * Shows the cards from the oldest previous card up to the front card, one delayed slide per
     * previous card, and only then shows the question hint, turns input on and shows the buttons.
     * With back equal to 1 the loop runs once: sprite 1 shows the single previous card and sprite
     * 2 slides the front card in.
     */
    public void startSequence() {

        for (int i = 0; i < previousCards.size(); i++) {

            if (i == 0) {
                cardSprites.get(1).setShapeTexture(shapesTextures.get(previousCards.get(previousCards.size() - 1 - i).getTypeID() - 1));
            }
            if (i == previousCards.size() - 1) {
                cardSprites.get(2).setShapeTexture(shapesTextures.get(problem.getFrontCard().getTypeID() - 1));
            } else {
                cardSprites.get(2).setShapeTexture(shapesTextures.get(previousCards.get(previousCards.size() - 2 - i).getTypeID() - 1));
            }

            slideCards(true);

            if (i == previousCards.size() - 1) {

                final String instructionsString = ResUtils.getStringResource(assetManager.getContext(), R.string.rbp_instruction).replace("%s", String.valueOf(problem.getBack()));

                //we are in the last card, receive input now
                cardSprites.get(0).addAction(Actions.after(Actions.run(() -> {

                    initializeInstructions(instructionsString);
                    gameScene.enableUserInteraction();
                    displayButtons(true);
                })));

            }

            // Shifts the list left by one so that list order matches slot order again after sprite
            // 0 has jumped to the far right slot.
            Collections.rotate(cardSprites, -1);
        }


    }

    private void slideCards(boolean withDelay) {

        for (int i = 0; i < 4; i++) {
            if (withDelay) {
                cardSprites.get(i).addAction(Actions.after(Actions.sequence(Actions.delay(startSequenceWaitingTime), Actions.moveTo(cardsPositions.get(i).x, cardsPositions.get(i).y, slidingAnimationDuration, Interpolation.circle))));
                if (i == 0) {
                    // Sprite 0 slides off to the far left slot, so right after its slide it jumps
                    // at once to the far right slot, ready to be used again.
                    cardSprites.get(i).addAction(Actions.after(Actions.moveTo(cardsPositions.get(4).x, cardsPositions.get(4).y, 0f)));

                }
            } else {
                // Each sprite turns input back on when its slide ends, since endRound turned it
                // off.
                cardSprites.get(i).addAction(Actions.after(Actions.sequence(Actions.moveTo(cardsPositions.get(i).x, cardsPositions.get(i).y, slidingAnimationDuration, Interpolation.circle), Actions.run(() -> gameScene.enableUserInteraction()))));
            }
        }

    }

    private void endRound(final boolean success) {

        gameScene.disableUserInteraction();

        final SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStat(success ? 1 : 0);
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        customData.setProblem(problem.toMap());
        analytics.setReactionTime(gameScene.timeSinceRoundStarted(runningRoundIndex));
        analytics.setSuccess(success);
        customData.setCustomAnalytics(analytics.toMap());


        addAction(Actions.sequence(new Action() {
                                       @Override
                                       public boolean act(float delta) {

                                           // The feedback point sits at the horizontal centre,
                                           // 1.15 card widths above the bottom of the card row;
                                           // because the cards are square, that is just above
                                           // their top edge.
                                           gameScene.finishRound(runningRoundIndex, success, customData, new Point(getWidth() / 2.f, cardsPositions.get(0).y + cardSprites.get(0).getWidth() * 1.15f));
                                           return true;
                                       }
                                   }

                , Actions.run(() -> {

                    // Dropping the oldest card and pushing the front card onto the head keeps the
                    // list at back cards, so this round's front card becomes the previous card in
                    // the next round.
                    previousCards.pollLast();
                    previousCards.push(problem.getFrontCard());
                    startNextRound();
                })));

    }


    private void generateCardsPositions() {

        cardsPositions = new ArrayList<>();

        float cardWidth = cardSprites.get(0).getWidth();
        float outerPadding = cardWidth / 8f;
        float innerPadding = (getWidth() - (cardWidth + outerPadding * 2f)) / 2f;
        float cardVerticalCenterOffset = DPUtil.dp2px(30f);

        float cardYPos = getHeight() / 2f + cardVerticalCenterOffset - cardWidth / 2f;

        // Slots are one card width plus innerPadding apart; for a 1000-wide node with 400-wide
        // cards, outerPadding is 50 and innerPadding is 250, giving slot x values of -1000, -350,
        // 300, 950 and 1600, so slots 1 and 3 show a 50-wide strip of card at each edge.
        cardsPositions.add(new Point(outerPadding - cardWidth * 2f - innerPadding, cardYPos));
        cardsPositions.add(new Point(outerPadding - cardWidth, cardYPos));
        cardsPositions.add(new Point(getWidth() / 2f - cardWidth / 2f, cardYPos));
        cardsPositions.add(new Point(getWidth() - outerPadding, cardYPos));
        cardsPositions.add(new Point(getWidth() - outerPadding + cardWidth + innerPadding, cardYPos));

    }

    private RBPProblem createNewProblem() {
        // No new round is started for the first problem, because startGame has already started
        // one.
        if (problem != null) {
            runningRoundIndex = gameScene.startNewRound();

        }
        RBPProblem problem = new RBPProblem();
        problem.setPreviousCards(previousCards);
        problem.fromConfig(config);
        return problem;
    }

    private void initializeTextures() {

        TextureAtlas textureAtlas = assetManager.get(RBPAssetManager.RBP_TEXTURE_ATLAS, TextureAtlas.class);

        shapesTextures = new ArrayList<>();

        TextureAtlas.AtlasRegion textureRegion = null;
        for (int i = RBPProblem.getMinTypeVariation(); i <= RBPProblem.getMaxTypeVariation(); i++) {

            textureRegion = textureAtlas.findRegion(RBPAssetManager.RBP_SHAPE_PREFIX + i);
            shapesTextures.add(textureRegion);
        }

        cardSprites = new ArrayList<>();
        for (int i = 0; i < 4; i++) {

            RBPCardSprite cardSprite = new RBPCardSprite(textureAtlas.findRegion(RBPAssetManager.RBP_CARD_BACKGROUND), getRatioWidth());
            cardSprites.add(cardSprite);
            addActor(cardSprite);
        }
    }

    @Override
    protected void initializeButtons() {

        super.initializeButtons();

        buttonGroup.setPosition(buttonGroup.getX(), getViewPadding().bottom);

        buttonGroup.setClickListener(new BottomButtonTouchListener() {

            @Override
            public void touchDown(BottomButton button) {

                // The false button is correct when the front card differs from the previous one,
                // and the true button is correct when they match.
                if (button.getValue() == BottomButtonValue.BottomButtonValueFalse) {

                    endRound(!problem.doesFrontMatchPrev());
                } else if (button.getValue() == BottomButtonValue.BottomButtonValueTrue) {

                    endRound(problem.doesFrontMatchPrev());
                }

            }
        });
    }

    private void initializeInstructions(String text) {

        if (instructionsHint != null) {
            instructionsHint.remove();
        }

        instructionsHint = new ScalableHint(assetManager, text, ScalableHint.HintStyle.Instruction2Lines);
        instructionsHint.setWidth(getRatioWidth() - DPUtil.dp2px(20f));
        // Puts the hint between the buttons and the card row: the sum of the row's y and the
        // button group's height is divided by 2.5, then the bottom padding is added.
        float instructionYPos = (cardsPositions.get(0).y + buttonGroup.getHeight()) / 2.5f - instructionsHint.getHeight() / 2f;
        instructionYPos += getViewPadding().bottom;
        instructionsHint.setPosition(getWidth() / 2f - instructionsHint.getWidth() / 2f, instructionYPos);

        addActor(instructionsHint);

    }

}
