/*
 * Builds and animates the shape game's visuals on the game node: an instruction hint near the
 * bottom, a square grid sized to fit the free height, and a single card sprite centered on the
 * grid. initGameGraphics must run before displayShape. Its steps run in order because the grid
 * layout depends on the hint height and the card depends on the grid's center and scaling factor.
 * displayShape slides the first card in from the left and later swaps cards with a
 * fade-and-shrink, then queues a sound and an optional callback after the animation.
 */
package com.quamelio.peak.games.srb.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.animation.SHRActions;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.srb.R;
import com.quamelio.peak.games.srb.asset.SRBAssetManager;
import com.quamelio.peak.games.srb.model.SRBCard;
import com.quamelio.peak.games.srb.sprites.SRBCardSprite;

import java.util.IllegalFormatCodePointException;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.after;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

public class SRBSpritesManager {
    private static final String TAG = SRBSpritesManager.class.getSimpleName();

    /**
     * Cards shrink to scale 0 when hidden and return to scale 1 when shown.
     */
    private static final float CARD_HIDDEN_SCALE = 0.0f;
    private static final float CARD_DISPLAYED_SCALE = 1.0f;

    /**
     * Seconds for the first card and the grid to slide in; ANIM_TIME is each half of a later card
     * swap, 0.33 s in total.
     */
    private static final float FIRST_CARD_ANIM_TIME = 0.200f;
    private static final float ANIM_TIME = 0.165f;

    public static final float SMALL_SCREEN_HINT_PERC = 0.65f;
    private static final float GRID_LENGTH_PERC = 0.90f;
    /**
     * The grid needs an extra 5% of its length as margin; HINT_MARGIN_PERC is the gap below the
     * hint as a share of the hint's height.
     */
    private static final float MIN_GRID_MARGIN_PERC = 0.05f;
    private static final float HINT_MARGIN_PERC = 0.25f;
    private static final float HINT_WIDTH_PERC = 0.95f;

    private SRBGameNode gameNode;
    private SRBAssetManager gameAssetsManager;

    private float gridCenterY;
    private ScalableHint hint;

    /**
     * Ratio of the drawn grid length to the grid texture width, set by setupGrid and passed to the
     * card sprite so cards scale with the grid.
     */
    private float scalingFactor = 1f;

    private SRBCardSprite displayedCard;
    private int difficultyLevel;

    public SRBSpritesManager(SRBGameNode gameNode, SRBAssetManager gameAssetsManager, int difficultyLevel) {
        this.gameNode = gameNode;
        this.gameAssetsManager = gameAssetsManager;
        this.difficultyLevel = difficultyLevel;
    }

    void initGameGraphics() {
        setupHint();
        setupGrid();
        setupCard();
    }

    /**
     * The hint is built with its text plus a newline in the two-line style, then given the text
     * alone; it sits above the button bar and bottom padding, lifted by a quarter of its height,
     * with 2.5% side margins.
     */
    private void setupHint() {
        String hintText = gameAssetsManager.getContext().getResources().getString(R.string.memorize);
        hint = new ScalableHint(gameNode.getGameScene().getAssetManager(), hintText + "\n", ScalableHint.HintStyle.Instruction2Lines);
        hint.setLabelText(hintText);
        hint.setWidth(gameNode.getWidth() * HINT_WIDTH_PERC);
        hint.setPosition(gameNode.getWidth() * (1 - HINT_WIDTH_PERC) / 2, gameNode.getButtonGroupHeight() + hint.getHeight() * HINT_MARGIN_PERC + gameNode.getViewPadding().bottom);
        gameNode.addActor(hint);
    }

    private void setupGrid() {
        TextureRegion gridTexture = gameAssetsManager.get("drawable/SRBAssets.atlas/SRBAssets.atlas", TextureAtlas.class).findRegion("SRBGrid");

        float gridLength = getGridLength();
        // Free height is the node height minus the button bar, the HUD, and the hint with its
        // margin; the grid, 90% of the node width, must fit in it with 5% to spare.
        float availableHeight = gameNode.getHeight() - gameNode.getButtonGroupHeight() - gameNode.getGameScene().getHUDHeight() - hint.getHeight() * (HINT_MARGIN_PERC + 1);
        float minGridLength = gridLength + MIN_GRID_MARGIN_PERC * gridLength;
        // Example: width 1000 gives length 900 and a minimum of 945; with 800 free and a 100-high
        // hint, the hint drops to 65 and free height becomes 835, still short, so the grid shrinks
        // to 835 / 1.05 ≈ 795.2.
        if (availableHeight < minGridLength) {
            //Not enough room: shrink the hint first, then the grid if still needed
            float originalHintHeight = hint.getHeight();
            hint.setHeight(hint.getHeight() * 0.65f);
            availableHeight += originalHintHeight - hint.getHeight();
            if (availableHeight < minGridLength) {
                gridLength = availableHeight / (1 + MIN_GRID_MARGIN_PERC);
            }
        }

        // Center of the free band above the button bar and hint, so the grid sits midway between
        // the hint and the HUD.
        gridCenterY = gameNode.getButtonGroupHeight() + hint.getHeight() * (HINT_MARGIN_PERC + 1) + availableHeight / 2;

        float gridX = (gameNode.getWidth() - gridLength) / 2;
        Image gridImage = new Image(gridTexture);
        gridImage.setSize(gridLength, gridLength);
        // Placed one node width to the right of its final x and slid into place over 0.2 s.
        gridImage.setPosition(gameNode.getWidth() + gridX, gridCenterY - gridLength / 2);
        gameNode.addActor(gridImage);
        gridImage.addAction(moveTo(gridX, gridCenterY - gridLength / 2, FIRST_CARD_ANIM_TIME));

        // Uses the possibly shrunken length, so the card sprite built next matches the grid
        // actually drawn.
        scalingFactor = gridLength / gridTexture.getRegionWidth();
    }

    private void setupCard() {
        String cardAtlasPath = "drawable/SRBShapeL1.atlas/SRBShapeL1.atlas";
        try {
            PeakLog.debug(TAG, null, "Loading cards for difficulty level: " + difficultyLevel);
            // Looks up a public static SRBAssetManager field named SRB_SHAPE_ plus the level, for
            // example SRB_SHAPE_2 for level 2; a missing or inaccessible field leaves the default
            // path set above.
            cardAtlasPath = (String) SRBAssetManager.class.getField("SRB_SHAPE_" + difficultyLevel).get(null);
        } catch (NoSuchFieldException | IllegalFormatCodePointException | IllegalAccessException e) {
            // cardAtlasPath already holds the default value
        }

        TextureAtlas cardAtlas = gameAssetsManager.get(cardAtlasPath, TextureAtlas.class);
        displayedCard = new SRBCardSprite(cardAtlas, scalingFactor, new Point(gameNode.getWidth() / 2, gridCenterY));
        // Starts hidden at scale 0; displayShape uses the visibility flag to detect the first
        // display.
        displayedCard.setScale(CARD_HIDDEN_SCALE);
        displayedCard.setVisible(false);
        gameNode.addActor(displayedCard);
    }

    void displayGameHint() {
        String memorizeString = gameAssetsManager.getContext().getResources().getString(R.string.instruction_part1);
        String tapOnXString = gameAssetsManager.getContext().getResources().getString(R.string.instruction_part2);

        hint.setLabelText(memorizeString + "\n" + tapOnXString);
    }

    void displayShape(SRBCard card, Action callbackAction) {

        // First display: the card is set up while hidden, jumps to center just off the left edge,
        // scales to full size instantly, becomes visible and slides to the grid center in 0.2 s.
        if (!displayedCard.isVisible()) {
            displayedCard.configureWithCard(card);
            displayedCard.addAction(sequence(
                    displayedCard.moveCenterTo(-gameNode.getWidth() / 2, gridCenterY, 0f),
                    scaleTo(CARD_DISPLAYED_SCALE, CARD_DISPLAYED_SCALE, 0f),
                    visible(true),
                    displayedCard.moveCenterTo(gameNode.getWidth() / 2, gridCenterY, FIRST_CARD_ANIM_TIME)));
        } else {
            // Later cards shrink and fade out, switch texture, then grow and fade in, each half
            // taking 0.165 s.
            displayedCard.addAction(sequence(
                    //hide card
                    parallel(fadeOut(ANIM_TIME), scaleTo(CARD_HIDDEN_SCALE, CARD_HIDDEN_SCALE, ANIM_TIME)),
                    //change texture
                    displayedCard.changeCardAction(card),
                    //display card
                    parallel(fadeIn(ANIM_TIME), scaleTo(CARD_DISPLAYED_SCALE, CARD_DISPLAYED_SCALE, ANIM_TIME))
            ));
        }
        Sound clickSound = gameAssetsManager.get("audio/sfx_gridShape.wav", Sound.class);
        // after() waits for the actions already on the card, so the sound and the callback fire
        // only once the whole animation has ended.
        displayedCard.addAction(after(SHRActions.sound(clickSound)));
        if (callbackAction != null) {
            displayedCard.addAction(after(callbackAction));
        }
    }

    public float getGridCenterY() {
        return gridCenterY;
    }

    /**
     * Always 90% of the node width, independent of any shrinking done in setupGrid; for example,
     * width 1000 gives 900.
     */
    public float getGridLength() {
        return GRID_LENGTH_PERC * gameNode.getWidth();
    }
}
