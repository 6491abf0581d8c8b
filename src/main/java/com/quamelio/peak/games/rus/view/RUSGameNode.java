/*
 * Runs the card-matching game on screen. It shows an optional pre-game popup, lays four card
 * sprites over five slots, and plays an opening sequence that reveals the card history. Each round
 * then asks whether the centered front card matches the card shown back steps earlier. startGame
 * sets up textures, buttons, slot positions and the hint, then startNextRound builds an RUSProblem
 * from the round config and passes it to startWithProblem. The previousCards list is shared with
 * each problem, and endRound reports the answer, shifts that history by one and starts the next
 * round.
 */
package com.quamelio.peak.games.rus.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.games.rus.R;
import com.quamelio.peak.games.rus.asset.RUSAssetManager;
import com.quamelio.peak.games.rus.model.RUSAnalytics;
import com.quamelio.peak.games.rus.model.RUSCard;
import com.quamelio.peak.games.rus.model.RUSCardSprite;
import com.quamelio.peak.games.rus.model.RUSProblem;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RUSGameNode extends SHRGameNode {
    private static final float POPUP_WIDTH_RATIO = 0.94f;
    private static final float POPUP_HEIGHT_RATIO = 0.60f;
    private static final String POPUP_STRINGS_TITLE_KEY = "title";
    private static final String POPUP_STRINGS_SUBTITLE_KEY = "subtitle";
    private static final String POPUP_STRINGS_BUTTON_KEY = "buttonText";
    private static final String POPUP_TEXTURE_PREFIX = "RUSPopup";
    private static final String POPUP_TEXTURE_SUFFIX = "Back";

    /**
     * Seconds each opening-sequence slide waits before moving, so each revealed card stays visible
     * for that time.
     */
    private static final float START_SEQUENCE_WAITING_TIME = 1.0f;
    private static final float SLIDING_ANIMATION_DURATION = 0.3f;

    /**
     * Set by the first startGame so the popup is shown once.
     */
    private boolean preGamePopupDisplayed;

    private NSDictionary dictionary;
    private NSDictionary config;
    private int runningRoundIndex;
    private RUSProblem problem;
    private RUSAnalytics analytics;
    private SHRRandom randomGenerator;
    /**
     * History shared with the current problem, newest first. Once filled, its size stays at back.
     */
    private LinkedList<RUSCard> previousCards;
    /**
     * The order changes during the opening sequence, which rotates the list after each slide.
     */
    private List<RUSCardSprite> cardSprites;
    private List<TextureRegion> shapesTextures;
    /**
     * Five slot positions along one row, from just off the left edge to just off the right edge.
     */
    private List<Point> cardsPositions;
    private ScalableHint instructionsHint;



    public RUSGameNode(){

    }

    public RUSGameNode(SHRGameScene gameScene) {
        super(gameScene);

        // The game's identifier is passed as the playable area name for asset lookup.
        assetManager = new RUSAssetManager( gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void preStartGame() {
        // startGame reads back from this initial configuration, not from a round config.
        dictionary = gameScene.getInitialConfiguration();
    }

    @Override
    public void startGame() {
        int back = SHRPropertyListParser.intFromDictionary(dictionary, "back");

        // With back above 1, the first call only shows the popup and returns. The popup's dismiss
        // callback calls startGame again, and the flag sends that call on to the setup. Input is
        // enabled here so the popup can be touched.
        if (back > 1 && !preGamePopupDisplayed) {
            preGamePopupDisplayed = true;
            displayPreGamePopup(back);
            gameScene.enableUserInteraction();
            return;
        }
        gameScene.disableUserInteraction();
        // The first problem uses this round index. createNewProblem starts a new round only once a
        // problem exists.
        runningRoundIndex = gameScene.startNewRound();
        config = gameScene.configurationForRound(runningRoundIndex);
        previousCards = new LinkedList<>();
        // Order matters. Sprites must exist before generateCardsPositions reads their width, and
        // both positions and buttons must exist before initializeInstructions reads them.
        initializeTextures();
        initializeButtons();
        generateCardsPositions();
        initializeInstructions(ResUtils.getStringResource(assetManager.getContext(), R.string.rus_memorize, new Object[0]));
        startNextRound();
    }

    @Override
    public void startNextRound() {
        if (!gameScene.isGameFinished()) {
            startWithProblem(createNewProblem());
        }
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        this.problem = (RUSProblem) problem;
        previousCards = this.problem.getPreviousCards();
        analytics = new RUSAnalytics();

        // Each round starts with sprite i at slot i+1, so sliding sprite i to slot i shifts the
        // whole row one slot left.
        for (int i = 0; i < 4; i++) {
            cardSprites.get(i).setPosition(cardsPositions.get(i + 1).x, cardsPositions.get(i + 1).y);
        }
        // Round 0 plays the full opening sequence. Later rounds only slide the newest history card
        // to the far left and the new front card into the center.
        if (runningRoundIndex == 0) {
            startSequence();
        } else {
            // Shape textures are indexed by type ID minus one, so type 3 uses index 2.
            cardSprites.get(1).setShapeTexture(shapesTextures.get(previousCards.get(0).getTypeID() - 1));
            cardSprites.get(2).setShapeTexture(shapesTextures.get(this.problem.getFrontCard().getTypeID() - 1));
            slideCards(false);
        }
    }
    /**
     * Reveals the history oldest first with one slide per card and ends with the front card in the
     * center. Each pass sets shapes on sprites 1 and 2, queues a slide, then rotates the list left
     * so the next sprite becomes index 0. For back 2 and history [newest, oldest], pass 0 shows
     * oldest then newest, and pass 1 puts the front card on the new index 2 sprite.
     */
    private void startSequence(){
        for(int i = 0; i < previousCards.size(); i++){

            // Only the first pass sets sprite 1. On later passes, after the rotation, index 1 is
            // the sprite the previous pass filled as index 2.
            if(i == 0) cardSprites.get(1).setShapeTexture(shapesTextures.get(previousCards.get((previousCards.size()-1) - i).getTypeID() - 1));

            if(i == previousCards.size()-1) cardSprites.get(2).setShapeTexture(shapesTextures.get(problem.getFrontCard().getTypeID() - 1));
            else cardSprites.get(2).setShapeTexture(shapesTextures.get(previousCards.get((previousCards.size()-2) - i).getTypeID() - 1));

            slideCards(true);

            if(i == previousCards.size()-1){

                // The instruction text gets back in place of %s. Actions.after makes the run wait
                // for the current leftmost sprite's last slide, and only then is input enabled and
                // the buttons shown.
                final String strings = ResUtils.getStringResource(assetManager.getContext(), R.string.rus_instructions, new Object[0]).replace("%s", String.valueOf(problem.getBack()));
                cardSprites.get(0).addAction(Actions.after(Actions.run(() -> {
                    initializeInstructions(strings);
                    gameScene.enableUserInteraction();
                    displayButtons(true);
                })));
            }
            Collections.rotate(cardSprites, -1);
        }
    }

    /**
     * Actions.after makes each move wait for all actions already on that sprite, so repeated calls
     * queue up rather than overlap. With swap, each move first waits START_SEQUENCE_WAITING_TIME,
     * and sprite 0, after leaving through slot 0, jumps to slot 4 to come back in from the right.
     */
    private void slideCards(boolean swap) {

        for (int i = 0; i < 4; i ++) {
            if (swap) {
                cardSprites.get(i).addAction(Actions.after(Actions.sequence(
                        Actions.delay(START_SEQUENCE_WAITING_TIME),
                        Actions.moveTo(cardsPositions.get(i).x, cardsPositions.get(i).y, SLIDING_ANIMATION_DURATION, Interpolation.circle)
                )));
                if (i == 0) {
                    cardSprites.get(i).addAction(Actions.after(Actions.moveTo(cardsPositions.get(4).x, cardsPositions.get(4).y, 0))); //moves the card that left the screen to the spawn position on the right
                }
            } else {
                cardSprites.get(i).addAction(Actions.after(Actions.sequence(
                        Actions.moveTo(cardsPositions.get(i).x, cardsPositions.get(i).y, SLIDING_ANIMATION_DURATION, Interpolation.circle),
                        // Ensures player inputs are not registered before animation is finished
                        Actions.run(() -> {
                            gameScene.enableUserInteraction();
                        })
                )));
            }
        }
    }

    /**
     * Reports one attempt. The stat is 1 for a correct answer, and the problem and analytics maps
     * go along as custom data. Input stays off until the next round's slide finishes.
     */
    private void endRound(final boolean answer) {
        gameScene.disableUserInteraction();
        final SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStat(answer ? 1 : 0);
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        customData.setProblem(problem.toMap());
        analytics.setReactionTime(gameScene.timeSinceRoundStarted(runningRoundIndex));
        customData.setCustomAnalytics(analytics.toMap());

        // The anonymous Action returns true on its first act, so finishRound runs once, one frame
        // before the history shift. The feedback point is centered horizontally, 1.15 card widths
        // above the card row's y.
        addAction(Actions.sequence(new Action() {
            @Override
            public boolean act(float delta) {
                gameScene.finishRound(runningRoundIndex, answer, customData, new Point(getWidth()/2, cardsPositions.get(0).y + cardSprites.get(0).getWidth() * 1.15f));
                return true;
            }
        },
                Actions.run(() -> {
                    //Shift the card history and start the next round
                        previousCards.pollLast();
                        // Dropping the oldest card and pushing the front card at the head keeps
                        // back entries, so index back-1 again holds the card from back rounds
                        // earlier.
                        previousCards.push(problem.getFrontCard());
                        startNextRound();
                })
        ));
    }

    /**
     * Needs cardSprites, since the card size comes from sprite 0. Slots 0 and 4 are fully off
     * screen, slots 1 and 3 show only a spacer-wide edge, and slot 2 is centered. With node width
     * and ratio width 1000, cardSize is 600, spacer 75 and margin 125, giving x values of -1250,
     * -525, 200, 925 and 1650.
     */
    private void generateCardsPositions() {
        cardsPositions = new ArrayList<>();

        float cardSize = cardSprites.get(0).getWidth();
        float spacer = cardSize/8;
        float margin = (getWidth() - (2 * spacer + cardSize))/2;
        // The row is centered vertically, raised by 30dp and lifted by the bottom view padding.
        float yAxis = getHeight()/2 + DPUtil.dp2px(30) - (cardSize/2) + getViewPadding().bottom;

        //Spawn Positions
        cardsPositions.add(new Point(spacer - 2*cardSize - margin, yAxis)); //Position 0, just left of the screen
        cardsPositions.add(new Point(spacer - cardSize, yAxis));            //Position 1, on the far left
        cardsPositions.add(new Point(getWidth()/2 - cardSize/2, yAxis));    //Position 2, center
        cardsPositions.add(new Point(getWidth() - spacer, yAxis));          //Position 3, far right
        cardsPositions.add(new Point(getWidth() - spacer + cardSize + margin, yAxis));  //Position 4, just right of the screen
    }

    @Override
    protected void initializeButtons() {
        super.initializeButtons();
        // Keeps the inherited x and moves the buttons up to the bottom padding.
        buttonGroup.setPosition(buttonGroup.getX(), getViewPadding().bottom);

        buttonGroup.setClickListener(new BottomButtonTouchListener() {
            @Override
            public void touchDown(BottomButton button) {
                // False is correct when the cards differ and True when they match. endRound
                // receives whether the answer was correct.
                if (button.getValue() == BottomButtonValue.BottomButtonValueFalse) {
                    endRound(!problem.doesFrontMatchPrev());
                } else if (button.getValue() == BottomButtonValue.BottomButtonValueTrue) {
                    endRound(problem.doesFrontMatchPrev());
                }
            }
        });
    }

    private void initializeInstructions(String text) {
        // The earlier hint is removed so only one is on screen.
        if(instructionsHint != null) {
            instructionsHint.remove();
        }

        instructionsHint = new ScalableHint(assetManager, text, ScalableHint.HintStyle.Instruction2Lines);
        instructionsHint.setWidth(getRatioWidth() - DPUtil.dp2px(20));
        // Puts the hint below the card row, using cardsPositions and the button group height.
        float yAxis = (cardsPositions.get(0).y + buttonGroup.getHeight()) / 2.5f - instructionsHint.getHeight()/2;
        instructionsHint.setPosition(getWidth() / 2 - instructionsHint.getWidth() / 2, yAxis + getViewPadding().bottom);
        addActor(instructionsHint);
    }

    /**
     * The background region name includes back, so back 3 looks up RUSPopup3Back. Dismissing the
     * popup disables input and re-enters startGame, which skips the popup because the flag is
     * already set.
     */
    private void displayPreGamePopup(int back) {
        float popupRatioHeight = getHeight() * POPUP_HEIGHT_RATIO;
        float popupRatioWidth = getWidth() * POPUP_WIDTH_RATIO;
        // Dims the scene behind the popup with 40 percent opaque black.
        Color popupShadeColor = new Color(0, 0, 0, 0.4f);
        Map<String, String> textMap = getStringsForThePregamePopup(back);
        TextureAtlas.AtlasRegion region = assetManager.get(RUSAssetManager.RUS_TEXTURE_ATLAS, TextureAtlas.class).findRegion(POPUP_TEXTURE_PREFIX + back + POPUP_TEXTURE_SUFFIX);
        Runnable runAfterPopUpDismissed = () -> {
            gameScene.disableUserInteraction();
            startGame();
        };
        gameScene.showPopup(popupRatioWidth, popupRatioHeight, popupShadeColor, textMap, region, runAfterPopUpDismissed);

    }

    /**
     * The title has two lines and the subtitle three, joined with newlines. Only the second line
     * of each gets back as a format argument.
     */
    private Map<String, String> getStringsForThePregamePopup(int back) {
        String title, subtitle, buttonText;
        Map<String, String> sceneText = new HashMap<>();

        title = ResUtils.getStringResource(assetManager.getContext(), R.string.pregame_title_1, new Object[0]) + "\n" +
                ResUtils.getStringResource(assetManager.getContext(), R.string.pregame_title_2, new Object[]{back});

        subtitle = ResUtils.getStringResource(assetManager.getContext(), R.string.pregame_subtitle_1, new Object[0]) + "\n" +
                ResUtils.getStringResource(assetManager.getContext(), R.string.pregame_subtitle_2, new Object[]{back}) + "\n" +
                ResUtils.getStringResource(assetManager.getContext(), R.string.pregame_subtitle_3, new Object[0]);

        buttonText = ResUtils.getStringResource(assetManager.getContext(), R.string.pregame_button, new Object[0]);

        sceneText.put(POPUP_STRINGS_TITLE_KEY, title);
        sceneText.put(POPUP_STRINGS_SUBTITLE_KEY, subtitle);
        sceneText.put(POPUP_STRINGS_BUTTON_KEY, buttonText);

        return sceneText;
    }

    /**
     * Needs config set, since the gray flag comes from the round config. Shapes are added for type
     * IDs 1 to 5 in order, so each sits at index typeID-1. With gray set, type 2 looks up
     * RUSShape02Grey.
     */
    private void initializeTextures() {
        TextureAtlas atlas = assetManager.get(RUSAssetManager.RUS_TEXTURE_ATLAS, TextureAtlas.class);
        shapesTextures = new ArrayList<>();

        boolean gray = SHRPropertyListParser.booleanFromDictionary(config, "gray");
        String suffix = gray ? "Grey" : "";
        for (int i = RUSProblem.getMinTypeVariation(); i <= RUSProblem.getMaxTypeVariation(); ++i) {
            TextureAtlas.AtlasRegion shape = atlas.findRegion(RUSAssetManager.RUS_SHAPE_PREFIX + i + suffix);
            shapesTextures.add(shape);
        }

        cardSprites = new ArrayList<>();
        // All four sprites share the card background and are added as actors here.
        // startWithProblem positions them.
        for(int i = 0; i < 4; ++i){
            RUSCardSprite sprite = new RUSCardSprite(atlas.findRegion(RUSAssetManager.RUS_CARD_BACKGROUND), getRatioWidth());
            cardSprites.add(sprite);
            addActor(sprite);
        }
    }

    /**
     * The first call reuses the round started in startGame, and later calls start a new round.
     * Each problem gets the shared history, which fromConfig fills when empty before picking the
     * front card.
     */
    private RUSProblem createNewProblem() {
        if(problem != null) {
            runningRoundIndex = gameScene.startNewRound();
        }
        RUSProblem p = new RUSProblem(getRandomGenerator());
        p.setPreviousCards(previousCards);
        p.fromConfig(config);
        return p;
    }

    /**
     * Created lazily on first use. A generator passed to setRandomGenerator is used for every
     * problem built after that call.
     */
    private SHRRandom getRandomGenerator() {
        if (randomGenerator == null) {
            randomGenerator = new SHRDefaultRandom();
        }
        return randomGenerator;
    }

    public void setRandomGenerator(SHRRandom random) {
        randomGenerator = random;
    }
}
