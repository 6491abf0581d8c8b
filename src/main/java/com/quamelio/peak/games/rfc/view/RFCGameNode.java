/*
 * Runs a true/false card game in which two to four cards sit in one or two rows, and each round
 * one card is highlighted with a fresh letter and number while the player answers with the bottom
 * buttons. startGame does one-time setup in a fixed order: textures and buttons, then the first
 * round's problem, then sizes, timings, positions, cards and hints, each step reading the fields
 * the previous one filled. Two card sets exist side by side, one on screen and one parked off
 * screen, and firstBatchOfCards records which is visible. A button touch calls endRound, which
 * plays a sound, reports the attempt to the scene and, after a delay, slides the sets, flips that
 * flag and calls startNextRound. startNextRound highlights a card in the incoming set and enables
 * input again.
 */
package com.quamelio.peak.games.rfc.view;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.games.rfc.R;
import com.quamelio.peak.games.rfc.asset.RFCAssetManager;
import com.quamelio.peak.games.rfc.model.RFCAnalytics;
import com.quamelio.peak.games.rfc.model.RFCCard;
import com.quamelio.peak.games.rfc.model.RFCCardType;
import com.quamelio.peak.games.rfc.model.RFCProblem;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Slot i means the same thing in cardsFirstSet, cardsSecondSet, cardPositionsFirstSet,
 * cardPositionsSecondSet, hints and hintsPositions, and both sets give slot i the same card type.
 */
public class RFCGameNode extends SHRGameNode {
    /**
     * Built once in startGame from the first round's configuration and kept for the whole game;
     * later rounds change only its active and former active cards, so card count and mode flags
     * never change.
     */
    private RFCProblem problem;

    /**
     * The first and second set of cards and their initial positions
     */
    private List<Point> cardPositionsFirstSet;
    /**
     * Off-screen parking spots, shifted left or right of the visible positions by up to a screen
     * width.
     */
    private List<Point> cardPositionsSecondSet;
    private List<RFCCard> cardsFirstSet;
    private List<RFCCard> cardsSecondSet;
    /**
     * Game properties
     */
    private float cardWidth;
    private float firstCardsRowY;
    /**
     * Bottom edge of the lower row: exactly one scaled card height below firstCardsRowY, so the
     * two rows touch.
     */
    private float secondCardSecondRowY;
    private float hintsVerticalOffset;
    /**
     * Both durations are multiples of the scene's frame duration and are set in initTimings.
     */
    private float animationTime;
    private float endRoundWaitingTime;
    /**
     * Constant certain card positions on game screen
     */
    /**
     * for 2 cards, the x position in the middle
     */
    private float bigCardX;
    /**
     * for 4 cards, the x position for the left set
     */
    private float smallTwoCardsFirstX;
    /**
     * for 4 cards, the x position for the right set
     */
    private float smallTwoCardsSecondX;
    /**
     * for 3 cards, the x position for small card in the second row
     */
    private float smallOneCardX;
    /**
     * hints initial positions
     */
    private List<ScalableHint> hints;
    private List<Point> hintsPositions;
    /**
     * textures
     */
    private TextureRegion active;
    private TextureRegion inactive;
    private TextureRegion smallActive;
    private TextureRegion smallInactive;
    /**
     * true if the cards from the first set are displayed (used for animation)
     */
    private boolean firstBatchOfCards = true;
    /**
     * ensures that the initialisation operations are executed only once
     */
    private boolean initDone = false;
    /**
     * check for button touched
     */
    private boolean buttonTouchedCheck;

    /**
     * For saving user actions
     */
    private RFCAnalytics analytics;
    /**
     * Index returned by gameScene.startNewRound; it is used to fetch the configuration, measure
     * reaction time and finish the round.
     */
    private int runningRoundIndex;

    public RFCGameNode() {
    }

    /**
     * Creates the node with its own asset manager
     */
    public RFCGameNode(SHRGameScene gameScene) {
        super(gameScene);
        // The assets read later (the card atlas in initTextures and the answer sounds in endRound)
        // are fetched from this manager.
        assetManager = new RFCAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void startGame() {
        // Textures must be loaded before initSizes, which reads region widths and heights to scale
        // the cards.
        initTextures();
        initializeButtons();
        // Input stays off until createNewProblem has picked the first active card.
        gameScene.disableUserInteraction();
        gameScene.setPlayEndRoundSounds(false);
        // The first round is started here; because initDone is still false, createNewProblem will
        // not start a second one.
        runningRoundIndex = gameScene.startNewRound();
        NSDictionary config = gameScene.configurationForRound(runningRoundIndex);
        // Card count and odd/random flags read from this configuration decide the sizes, layout
        // and card types set up below.
        problem = new RFCProblem(assetManager);
        problem.fromConfig(config);
        /**
         * Initialise data used for saving user actions
         */
        analytics = new RFCAnalytics();
        //initialising sizes
        initSizes();
        //initialising animation and waiting times between rounds
        initTimings();
        //initialising initial card positions
        initPositions();
        //initialising cards
        initCards();
        //initialising hints
        initHints();

        // Picks the first active card and turns input on.
        startNextRound();
    }

    @Override
    public void startNextRound() {
        // When the game is over, no round is started and input stays disabled from endRound.
        if (gameScene.isGameFinished()) return;
        createNewProblem();

        // initDone is set only after the first createNewProblem, so only that first call skips
        // startNewRound.
        if (!initDone) {
            initDone = true;
        }
        startWithProblem(problem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // The problem must be an RFCProblem. Resetting buttonTouchedCheck lets the buttons accept
        // one answer in the new round.
        this.problem = (RFCProblem) problem;
        buttonTouchedCheck = false;
    }

    /**
     * - start a new round (except for the first one, started in startGame)
     * - pick the new selected card and give it a new letter and number
     */
    private void createNewProblem() {
        if (initDone) {
            // Every round after the first gets a new index here, before the card is picked.
            runningRoundIndex = gameScene.startNewRound();
        }
        pickNewSelectedCard();

        // Re-enabled only once a card is highlighted, so a touch always has an active card to
        // judge.
        gameScene.enableUserInteraction();
    }

    private void initSizes() {
        //position of the first set of the cards
        firstCardsRowY = (getHeight() + getViewPadding().bottom) * 0.525f;
        //card width and height
        if (problem.getNumberOfCards() == 2) {
            // The large card takes 75% of the width; with bigCardX at 12.5%, it leaves equal 12.5%
            // margins.
            cardWidth = getWidth() * 0.75f;
            // Card height is the texture height scaled by cardWidth / regionWidth; a 400x300
            // region at width 810 scales by 2.025 to 607.5, so the lower row starts 607.5 below.
            secondCardSecondRowY = firstCardsRowY - active.getRegionHeight() * (cardWidth / active.getRegionWidth());
        } else {
            // Small cards take 42.5% of the width. With lefts at 3% and 54.5%, this leaves 3%
            // margins and a 9% gap: 0.03 + 0.425 = 0.455 and 0.545 + 0.425 = 0.97.
            cardWidth = getWidth() * 0.425f;
            secondCardSecondRowY = firstCardsRowY - smallActive.getRegionHeight() * (cardWidth / smallActive.getRegionWidth());
        }
        //x positions
        bigCardX = getWidth() * 0.125f;
        smallTwoCardsFirstX = getWidth() * 0.03f;
        smallTwoCardsSecondX = getWidth() * 0.545f;
        // Centers one small card horizontally.
        smallOneCardX = getWidth() / 2 - cardWidth / 2;
        //hints vertical offset relative to the cards
        hintsVerticalOffset = 10;
    }

    private void initTimings() {
        //animation of the cards between rounds
        animationTime = gameScene.getFrameDuration() * 2.5f;
        //waiting time at the end of a round before the next one starts
        endRoundWaitingTime = gameScene.getFrameDuration() * 8.75f;
    }

    private void initPositions() {
        // Each slot gets one visible position (first list) and one hidden position (second list),
        // added in pairs.
        cardPositionsFirstSet = new ArrayList<>();
        cardPositionsSecondSet = new ArrayList<>();
        switch (problem.getNumberOfCards()) {
            case 2:
                // In the two-card layout, the top card hides one screen width to the right and the
                // bottom card one width to the left, matching the moveBy directions in
                // animateBetweenRounds.
                cardPositionsFirstSet.add(new Point(bigCardX, firstCardsRowY));
                cardPositionsSecondSet.add(new Point(getWidth() + bigCardX, firstCardsRowY));
                cardPositionsFirstSet.add(new Point(bigCardX, secondCardSecondRowY));
                cardPositionsSecondSet.add(new Point(-getWidth() + bigCardX, secondCardSecondRowY));
                break;
            case 3:
                // In odd modes, two small cards sit on top and one is centered below; otherwise
                // one is centered on top and two sit below.
                if (problem.isOdd() || problem.isOddRandom()) {
                    cardPositionsFirstSet.add(new Point(smallTwoCardsFirstX, firstCardsRowY));
                    // The left column hides at -width/2 - cardWidth/2 and the right column at 1.5
                    // * width - cardWidth/2; for width 1000 and cardWidth 425, that gives -712.5
                    // and 1287.5.
                    cardPositionsSecondSet.add(new Point(-getWidth() / 2 - cardWidth / 2, firstCardsRowY));
                    cardPositionsFirstSet.add(new Point(smallTwoCardsSecondX, firstCardsRowY));
                    cardPositionsSecondSet.add(new Point(getWidth() * 1.5f - cardWidth / 2, firstCardsRowY));
                    cardPositionsFirstSet.add(new Point(smallOneCardX, secondCardSecondRowY));
                    cardPositionsSecondSet.add(new Point(-getWidth() + smallOneCardX, secondCardSecondRowY));
                } else {
                    cardPositionsFirstSet.add(new Point(smallOneCardX, firstCardsRowY));
                    cardPositionsSecondSet.add(new Point(-getWidth() + smallOneCardX, firstCardsRowY));
                    cardPositionsFirstSet.add(new Point(smallTwoCardsFirstX, secondCardSecondRowY));
                    cardPositionsSecondSet.add(new Point(-getWidth() / 2 - cardWidth / 2, secondCardSecondRowY));
                    cardPositionsFirstSet.add(new Point(smallTwoCardsSecondX, secondCardSecondRowY));
                    cardPositionsSecondSet.add(new Point(getWidth() * 1.5f - cardWidth / 2, secondCardSecondRowY));
                }
                break;
            case 4:
                cardPositionsFirstSet.add(new Point(smallTwoCardsFirstX, firstCardsRowY));
                cardPositionsSecondSet.add(new Point(-getWidth() / 2 - cardWidth / 2, firstCardsRowY));
                cardPositionsFirstSet.add(new Point(smallTwoCardsSecondX, firstCardsRowY));
                cardPositionsSecondSet.add(new Point(getWidth() * 1.5f - cardWidth / 2, firstCardsRowY));
                cardPositionsFirstSet.add(new Point(smallTwoCardsFirstX, secondCardSecondRowY));
                cardPositionsSecondSet.add(new Point(-getWidth() / 2 - cardWidth / 2, secondCardSecondRowY));
                cardPositionsFirstSet.add(new Point(smallTwoCardsSecondX, secondCardSecondRowY));
                cardPositionsSecondSet.add(new Point(getWidth() * 1.5f - cardWidth / 2, secondCardSecondRowY));
                break;
        }
    }

    private void initTextures() {
        // This atlas must already be loaded by the asset manager when startGame runs.
        TextureAtlas atlas = assetManager.get("drawable/RFCAssets/RFCAssets.atlas", TextureAtlas.class);

        // The full-size regions are used only in the two-card layout, and the small ones for three
        // or four cards.
        active = atlas.findRegion("RFCCardActive");
        inactive = atlas.findRegion("RFCCardInactive");
        smallActive = atlas.findRegion("RFCCardSmallActive");
        smallInactive = atlas.findRegion("RFCCardSmallInactive");
    }

    private void initCards() {
        cardsFirstSet = new ArrayList<>();
        cardsSecondSet = new ArrayList<>();
        RFCCard card;
        int i = 0;
        //generate the types of the cards (based on level)
        RFCCardType types[] = getCardTypes();
        //pick a random text colour for the cards
        Color color = problem.getRandomTextColour();
        //initialise first set (+ the types of the cards)
        for (Point p : cardPositionsFirstSet) {
            if (problem.getNumberOfCards() == 2) {
                // The final flag is true only for the large two-card layout.
                card = new RFCCard(assetManager, active, inactive, color, cardWidth, true);
            } else {
                card = new RFCCard(assetManager, smallActive, smallInactive, color, cardWidth, false);
            }
            card.setPosition(p.x, p.y);
            card.setCardType(types[i++]);
            cardsFirstSet.add(card);
            // Adding the card to this node makes it drawn and lets its move actions run.
            addActor(card);
        }
        //initialise second set (+ the types of the cards)
        i = 0;
        for (Point p : cardPositionsSecondSet) {
            if (problem.getNumberOfCards() == 2) {
                card = new RFCCard(assetManager, active, inactive, color, cardWidth, true);
            } else {
                card = new RFCCard(assetManager, smallActive, smallInactive, color, cardWidth, false);
            }
            card.setPosition(p.x, p.y);
            // The index is restarted at 0 so the second set repeats the first set's types slot by
            // slot.
            card.setCardType(types[i++]);
            cardsSecondSet.add(card);
            addActor(card);
        }
    }

    private void initHints() {
        hints = new ArrayList<>();
        ScalableHint.HintStyle style;
        float offset;
        //Instruction1Line in case of 2 cards / Instruction2Lines otherwise
        if (problem.getNumberOfCards() == 2) {
            style = ScalableHint.HintStyle.Instruction1Line;
            offset = DPUtil.dp2px(3);
        } else {
            style = ScalableHint.HintStyle.Instruction2Lines;
            offset = DPUtil.dp2px(2);
        }
        //generate the hints
        ScalableHint hint;
        for (RFCCard card : cardsFirstSet) {
            Context mContext = assetManager.getContext();
            String question;
            // Consonant and vowel cards get the letter prompt; any other type gets the number
            // prompt.
            if (card.getCardType() == RFCCardType.CONSONANT || card.getCardType() == RFCCardType.VOWEL) {
                question = mContext.getResources().getString(R.string.rfc_letter);
            } else {
                question = mContext.getResources().getString(R.string.rfc_number);
            }
            // A newline splits the prompt over the two lines of Instruction2Lines, while the
            // one-line style uses a space.
            if (problem.getNumberOfCards() > 2)
                question += "\n";
            else
                question += " ";
            //prefix the resource name with the game's name
            String variableName =  "rfc_" + card.getCardType().toString().toLowerCase();
            question += ResUtils.getGameStringResource(mContext, variableName, getGamePackageName(mContext));
            //add the questionmark
            question += "?";
            hint = new ScalableHint(assetManager, question, style);
            // The hint and its background take the card's width, and the background is centered
            // vertically inside the hint.
            hint.setWidth(card.getWidth());
            hint.getBackground().setWidth(card.getWidth());
            hint.getBackground().setPosition(0, (hint.getHeight() - hint.getBackground().getHeight()) / 2);

            hints.add(hint);
            addActor(hint);
        }
        //initialising positions of the hints
        initHintsPositions();
        int i = 0;
        for (ScalableHint h : hints) {
            // Each hint is shifted left by half the style's offset.
            h.setPosition(hintsPositions.get(i).x - offset / 2, hintsPositions.get(i).y);
            i++;
        }

    }

    private void initHintsPositions() {
        hintsPositions = new ArrayList<>();
        switch (problem.getNumberOfCards()) {
            case 2:
                // A top-row hint sits hintsVerticalOffset above its card's top edge. A lower-row
                // hint sits below its card, lowered by its own height so its top meets the card's
                // bottom.
                hintsPositions.add(new Point(cardsFirstSet.get(0).getX(), cardsFirstSet.get(0).getY() + cardsFirstSet.get(0).getHeight() + hintsVerticalOffset));
                hintsPositions.add(new Point(cardsFirstSet.get(1).getX(), cardsFirstSet.get(1).getY() - hints.get(1).getHeight()));
                break;
            case 3:
                hintsPositions.add(new Point(cardsFirstSet.get(0).getX(), cardsFirstSet.get(0).getY() + cardsFirstSet.get(0).getHeight() + hintsVerticalOffset));
                // The second slot is in the top row only in odd modes, matching the layout in
                // initPositions.
                if (problem.isOdd() || problem.isOddRandom())
                    hintsPositions.add(new Point(cardsFirstSet.get(1).getX(), cardsFirstSet.get(1).getY() + cardsFirstSet.get(1).getHeight() + hintsVerticalOffset));
                else
                    hintsPositions.add(new Point(cardsFirstSet.get(1).getX(), cardsFirstSet.get(1).getY() - hints.get(1).getHeight()));
                hintsPositions.add(new Point(cardsFirstSet.get(2).getX(), cardsFirstSet.get(2).getY() - hints.get(2).getHeight()));
                break;
            case 4:
                hintsPositions.add(new Point(cardsFirstSet.get(0).getX(), cardsFirstSet.get(0).getY() + cardsFirstSet.get(0).getHeight() + hintsVerticalOffset));
                hintsPositions.add(new Point(cardsFirstSet.get(1).getX(), cardsFirstSet.get(1).getY() + cardsFirstSet.get(1).getHeight() + hintsVerticalOffset));
                hintsPositions.add(new Point(cardsFirstSet.get(2).getX(), cardsFirstSet.get(2).getY() - hints.get(2).getHeight()));
                hintsPositions.add(new Point(cardsFirstSet.get(3).getX(), cardsFirstSet.get(3).getY() - hints.get(3).getHeight()));
                break;
        }
    }

    /**
     * Get initial types of the cards based on the level
     */
    private RFCCardType[] getCardTypes() {
        // Sized by card count; for a count other than 2, 3 or 4, the array is returned with null
        // entries.
        RFCCardType types[] = new RFCCardType[problem.getNumberOfCards()];
        switch (problem.getNumberOfCards()) {
            case 2:
                types[0] = RFCCardType.EVEN;
                types[1] = RFCCardType.VOWEL;
                return types;
            case 3:
                types[0] = RFCCardType.EVEN;
                if (problem.isOdd() || problem.isOddRandom()) {
                    types[1] = RFCCardType.ODD;
                    types[2] = RFCCardType.VOWEL;
                } else {
                    types[1] = RFCCardType.VOWEL;
                    types[2] = RFCCardType.CONSONANT;
                }
                return types;
            case 4:
                // Replaced by a fresh copy of all enum constants, so its length is the enum's size
                // rather than the card count. Shuffling through Arrays.asList reorders that array
                // in place.
                types = RFCCardType.values();
                if (problem.isRandom())
                    Collections.shuffle(Arrays.asList(types));
                return types;
        }
        return types;
    }

    @Override
    protected void initializeButtons() {
        // The parent creates buttonGroup; this call moves it up by the bottom padding and attaches
        // the listener.
        super.initializeButtons();
        buttonGroup.setName("buttonGroup");
        buttonGroup.setPosition(buttonGroup.getX(), getViewPadding().bottom);
        buttonGroup.setClickListener(new BottomButtonTouchListener() {
            @Override
            public void touchDown(BottomButton button) {
                // The false and true buttons each pass their own value to isAnswerCorrect.
                // buttonTouchedCheck makes only the first touch in a round count until
                // startWithProblem clears it.
                if (button.getValue() == BottomButtonValue.BottomButtonValueFalse) {
                    if (!buttonTouchedCheck) {
                        buttonTouchedCheck = true;
                        endRound(problem.isAnswerCorrect(problem.getActiveCard(), false));
                    }
                } else if (button.getValue() == BottomButtonValue.BottomButtonValueTrue) {
                    if (!buttonTouchedCheck) {
                        buttonTouchedCheck = true;
                        endRound(problem.isAnswerCorrect(problem.getActiveCard(), true));
                    }
                }
            }
        });
        displayButtons(true);
    }

    /**
     * Choose the active card for the new problem
     */
    private void pickNewSelectedCard() {
        // The previous card is kept so animateBetweenRounds can remove its highlight after the
        // slide, rather than during it.
        if (problem.getActiveCard() != null) {
            problem.setFormerActiveCard(problem.getActiveCard());
        }

        // endRound flips firstBatchOfCards before calling this method, so the card is picked from
        // the set sliding in.
        if (firstBatchOfCards) {
            // getNewActiveCardPosition must return an index below the card count.
            problem.setActiveCard(cardsFirstSet.get(problem.getNewActiveCardPosition()));
        } else {
            problem.setActiveCard(cardsSecondSet.get(problem.getNewActiveCardPosition()));
        }
        problem.getActiveCard().setSelected(true);
        /**
         * set a new letter or/and a new number for the active card (based on level)
         */
        problem.getActiveCard().setLetterAndNumber(problem.getRandomLetter(), problem.getRandomNumber());
    }

    private void animateBetweenRounds() {
        switch (problem.getNumberOfCards()) {
            case 2:
                // Top cards of both sets move one width left and bottom cards one width right, so
                // the visible set leaves as the hidden set arrives.
                cardsFirstSet.get(0).addAction(Actions.moveBy(-getWidth(), 0, animationTime, Interpolation.circle));
                cardsSecondSet.get(0).addAction(Actions.moveBy(-getWidth(), 0, animationTime, Interpolation.circle));
                cardsFirstSet.get(1).addAction(Actions.moveBy(getWidth(), 0, animationTime, Interpolation.circle));
                cardsSecondSet.get(1).addAction(Actions.moveBy(getWidth(), 0, animationTime, Interpolation.circle));
                // The jump back is queued behind the slide, so the departed cards reappear on
                // their hidden side only after they have left the screen.
                resetCardPositions();
                break;
            case 3:
            case 4:
                swapCards();
                break;
        }
        // Actions.after waits for the slide on this actor. The former active card is set by
        // startNextRound, which runs synchronously right after this call, so it holds the outgoing
        // card by the time the runnable fires.
        cardsFirstSet.get(0).addAction(Actions.after(Actions.run(() -> {
            problem.getFormerActiveCard().setSelected(false);
        })));
    }

    /**
     * Swap cards between displayed and hidden sets
     */
    private void swapCards() {
        // moveTo sends each card to the other set's spot. The outgoing set leaves toward the side
        // the incoming set comes from, and the sets trade roles each round.
        for (int i = 0; i < problem.getNumberOfCards(); i++) {
            if (firstBatchOfCards) {
                cardsFirstSet.get(i).addAction(Actions.moveTo(cardPositionsSecondSet.get(i).x, cardPositionsSecondSet.get(i).y, animationTime, Interpolation.circle));
                cardsSecondSet.get(i).addAction(Actions.moveTo(cardPositionsFirstSet.get(i).x, cardPositionsFirstSet.get(i).y, animationTime, Interpolation.circle));
            } else {
                cardsFirstSet.get(i).addAction(Actions.moveTo(cardPositionsFirstSet.get(i).x, cardPositionsFirstSet.get(i).y, animationTime, Interpolation.circle));
                cardsSecondSet.get(i).addAction(Actions.moveTo(cardPositionsSecondSet.get(i).x, cardPositionsSecondSet.get(i).y, animationTime, Interpolation.circle));
            }
        }
    }

    private void resetCardPositions() {
        // Only the set that just left is reset. Both sets share cardPositionsSecondSet as their
        // hidden spot in the two-card layout, and the jump is instant (duration 0).
        if (firstBatchOfCards) {
            for (int i = 0; i < problem.getNumberOfCards(); i++) {
                cardsFirstSet.get(i).addAction(Actions.after(Actions.moveTo(cardPositionsSecondSet.get(i).x, cardPositionsSecondSet.get(i).y, 0)));
            }
        } else {
            for (int i = 0; i < problem.getNumberOfCards(); i++) {
                cardsSecondSet.get(i).addAction(Actions.after(Actions.moveTo(cardPositionsSecondSet.get(i).x, cardPositionsSecondSet.get(i).y, 0)));
            }
        }
    }

    /**
     * - Play the answer sound;
     * - Get session data and save the answer;
     * - After a delay, animate the cards and generate the next round
     */
    private void endRound(boolean answer) {
        // Blocks further input until the next round's active card is picked.
        gameScene.disableUserInteraction();
        if (answer) {
            SHRBaseGameScene.playSound(assetManager.get("audio/RFCCorrect.wav", Sound.class));
        } else {
            SHRBaseGameScene.playSound(assetManager.get("audio/RFCWrong.wav", Sound.class));
        }
        //Get session data
        //add current problem in the session data
        SHRGameSessionCustomData sessionData = new SHRGameSessionCustomData();
        sessionData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        // Records the attempt as 1 for a correct answer and 0 for a wrong one, together with the
        // problem state and analytics.
        sessionData.setStat(answer ? 1 : 0);
        sessionData.setProblem(problem.toMap());
        //add analytics to the session data
        analytics.setReactionTime(gameScene.timeSinceRoundStarted(runningRoundIndex));
        sessionData.setCustomAnalytics(analytics.toMap());
        //give info to game scene about the current run
        gameScene.finishRound(runningRoundIndex, answer, sessionData, new Point(getWidth() / 2, firstCardsRowY));
        //Generate next round + animations
        addAction(Actions.sequence(Actions.delay(endRoundWaitingTime), Actions.run(() -> {
            //make current elements disappear
            animateBetweenRounds();

            // The flip must come after animateBetweenRounds, which reads the old value to choose
            // directions, and before startNextRound, which picks the active card from the incoming
            // set.
            firstBatchOfCards = !firstBatchOfCards;
            // create new problem
            startNextRound();
        })));
    }
}
