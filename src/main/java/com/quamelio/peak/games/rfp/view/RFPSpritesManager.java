/*
 * Lays out and animates the card sprites and hint labels for the game node. It builds two sets of
 * card sprites, one on screen and one parked off screen, with one slot per question type. Each
 * round after the first swaps them by sliding every card of the visible set and its counterpart
 * into each other's positions, then selects the slot for the new question. Hints are placed once
 * beside their slots and are not moved, which holds because the incoming set always lands on the
 * outgoing set's positions. initGameGraphics must run before displayCard or showHints.
 */
package com.quamelio.peak.games.rfp.view;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.games.rfp.asset.RFPAssetManager;
import com.quamelio.peak.games.rfp.model.RFPCard;
import com.quamelio.peak.games.rfp.model.RFPQuestionType;
import com.quamelio.peak.games.rfp.sprites.RFPCardSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RFPSpritesManager {

    // Positioning points
    private static final float WIDTH_PERC_34CARDS = 0.425f;
    /**
     * Card widths as fractions of the node width: 0.425 per card when two cards share a row, 0.75
     * for the single column of the two-card layout.
     */
    private static final float WIDTH_PERC_2CARDS = 0.75f;

    private static final float FIRST_ROW_Y_PERC = 0.525f;
    private static final float X_PERC_ONE_CARD = 0.125f;
    private static final float X_PERC_TWO_CARDS_LEFT = 0.03f;
    private static final float X_PERC_TWO_CARDS_RIGHT = 0.545f;

    private static final float HINTS_Y_OFFSET = 10f; // relative to it's card, high position
    private static final float HINT_FADING_TIME = 12.5f;

    private static final float ANIMATION_TIME = 2.5f;

    /**
     * Two sets, index 0 and 1, each holding one sprite per slot in question-type order;
     * currentVisibleSet says which one is on screen.
     */
    private List<ArrayList<RFPCardSprite>> cardsLists;
    private int currentVisibleSet;
    private int displayedCards;
    private RFPGameNode gameNode;
    private RFPAssetManager gameAssetsManager;
    /**
     * Taken from the problem's odd flag; it only changes the three-card layout.
     */
    private boolean inverted;

    private ArrayList<ScalableHint> hints;

    private RFPCardSprite selectedCardSprite;
    /**
     * Maps each question type to its slot index, in the order given by the round manager.
     */
    private Map<RFPQuestionType, Integer> questionsReverseIndex;


    public RFPSpritesManager(RFPGameNode gameNode, RFPAssetManager assetsManager, List<RFPQuestionType> questionQuestionTypes, boolean odd) {
        this.displayedCards = questionQuestionTypes.size();
        this.gameNode = gameNode;
        this.gameAssetsManager = assetsManager;
        inverted = odd;

        questionsReverseIndex = new HashMap<>();
        for (int i = 0; i < questionQuestionTypes.size(); i++)
            questionsReverseIndex.put(questionQuestionTypes.get(i), i);
    }

    void initGameGraphics() {
        initCardSprites();
        initHints();
    }


    // Cards initialisation utilities

    void initCardSprites() {
        cardsLists = new ArrayList<>();

        // Set 0 starts on screen, and set 1 starts at the off-screen positions computed with
        // endVariant.
        cardsLists.add(cardsAtLocation(cardsLocation(false), displayedCards != 2));
        cardsLists.add(cardsAtLocation(cardsLocation(true), displayedCards != 2));

        currentVisibleSet = 0;
    }

    private List<Point> cardsLocation(boolean endVariant) {
        // This temporary sprite only supplies the intrinsic aspect ratio; it is not added to the
        // node.
        RFPCardSprite tempCard = new RFPCardSprite(gameAssetsManager, displayedCards != 2);
        float cardWidth = gameNode.getWidth() *( (displayedCards == 2) ? WIDTH_PERC_2CARDS : WIDTH_PERC_34CARDS );
        float cardHeight = tempCard.getIntrinsicHeight() * (cardWidth/tempCard.getIntrinsicWidth());
        // The second row starts exactly one card height below the first, so the rows touch.
        float lineMargin = cardHeight;

        List<Point> points = new ArrayList<>();

        // The end variant moves both columns off screen: with a width of 1000 and 425-wide cards,
        // xMargin goes from 30 to -712.5 and xEnd from 545 to 1287.5.
        float xMargin = endVariant ?
                -gameNode.getWidth() /2 - cardWidth /2 :
                gameNode.getWidth() * X_PERC_TWO_CARDS_LEFT;
        float xEnd = endVariant ?
                gameNode.getWidth()*1.5f - cardWidth /2:
                gameNode.getWidth() * X_PERC_TWO_CARDS_RIGHT;


        switch (displayedCards){
            case 2:
                // Two cards form one column; the end variant sends the top card one node width to
                // the right and the bottom card one width to the left.
                float xOneCard = gameNode.getWidth() * X_PERC_ONE_CARD;
                float xShift = endVariant? gameNode.getWidth() : 0;
                points.add(new Point(xOneCard + xShift, getFirstRowY()));
                points.add(new Point(xOneCard - xShift, getFirstRowY() - lineMargin));
                break;
            case 3:
                // With width 1000 and 425-wide cards the middle x is 287.5, or -712.5 in the end
                // variant. The normal layout puts the middle card alone on top and two below;
                // inverted puts two on top and the middle card below.
                float xMiddle = gameNode.getWidth()/2 - cardWidth/2 - (endVariant? gameNode.getWidth() : 0);
                points.add(new Point(inverted? xMargin : xMiddle, getFirstRowY()));
                points.add(inverted? new Point(xEnd, getFirstRowY()) : new Point(xMargin, getFirstRowY()-lineMargin));
                points.add(new Point(inverted? xMiddle : xEnd, getFirstRowY()-lineMargin));
                break;
            default:
                // Any count other than 2 or 3 uses the two-by-two grid, top row first, left before
                // right.
                points.add(new Point(xMargin, getFirstRowY()));
                points.add(new Point(xEnd, getFirstRowY()));
                points.add(new Point(xMargin, getFirstRowY()-lineMargin));
                points.add(new Point(xEnd, getFirstRowY()-lineMargin));
                break;
        }

        return points;
    }

    private ArrayList<RFPCardSprite> cardsAtLocation(List<Point> points, boolean large) {
        ArrayList<RFPCardSprite> cards = new ArrayList<>();
        for (Point point : points){
            // Unlike the temporary sprite in cardsLocation, these sprites also get the node's
            // random generator.
            RFPCardSprite sprite = new RFPCardSprite(gameAssetsManager, large, gameNode.getRandomGenerator());

            // Matches the width in cardsLocation, since large is passed as displayedCards != 2.
            float cardWidth = gameNode.getWidth() *( large ? WIDTH_PERC_34CARDS : WIDTH_PERC_2CARDS);
            float cardHeight = sprite.getIntrinsicHeight() * (cardWidth/sprite.getIntrinsicWidth());

            sprite.setSize(cardWidth, cardHeight);
            sprite.setPosition(point.x, point.y);
            cards.add(sprite);
            // Both sets are added to the node at once; set 1 is only out of view, not removed.
            gameNode.addActor(sprite);
        }
        return cards;
    }


    // Init Hints on the start

    void initHints() {
        hints = new ArrayList<>();
        // Reads the first sprite of set 0, so initCardSprites must run first.
        float cardWidth = cardsLists.get(0).get(0).getWidth();
        ScalableHint.HintStyle style = displayedCards == 2? ScalableHint.HintStyle.Instruction1Line : ScalableHint.HintStyle.Instruction2Lines;
        // The map's iteration order does not matter because each hint is placed by its type's slot
        // index.
        for (RFPQuestionType type : questionsReverseIndex.keySet()){
            ScalableHint hint = new ScalableHint(gameNode.getGameScene().getAssetManager(),
                    type.getHintMessage(gameAssetsManager.getContext(), displayedCards !=2), style);
            hint.setWidth(cardWidth);
            hint.getBackground().setWidth(cardWidth);
            // Centres the background vertically inside the hint.
            hint.getBackground().setPosition(0, (hint.getHeight()-hint.getBackground().getHeight())/2);
            setHintPosition(hint, questionsReverseIndex.get(type));
            hints.add(hint);
            gameNode.addActor(hint);
        }
    }

    private void setHintPosition(ScalableHint hint, int cardId) {
        // Put hint close to it's corresponding card
        ArrayList<RFPCardSprite> currentSet = cardsLists.get(currentVisibleSet);
        // True exactly for top-row slots (slot 0 always, slot 1 in the four-card and inverted
        // three-card layouts), whose hints sit above the card; the other hints sit below theirs.
        boolean highPlacement = cardId == 0 || (cardId == 1 && (displayedCards == 4 || displayedCards == 3 && inverted ));
        Point hintPos = relativePosition(currentSet.get(cardId), hint.getHeight(), highPlacement);
        hint.setPosition(hintPos.x, hintPos.y);
    }

    private Point relativePosition(RFPCardSprite sprite, float hintHeight, boolean highPlacement) {
        // Above: card top plus HINTS_Y_OFFSET; below: card y minus the hint height, so the hint's
        // top meets the card's bottom.
        return new Point(sprite.getX(), sprite.getY() + (highPlacement? sprite.getHeight() + HINTS_Y_OFFSET: -hintHeight));
    }

    void showHints(boolean appear) {
        for (ScalableHint hint : hints) {
            AlphaAction action = new AlphaAction();
            action.setInterpolation(Interpolation.circle);
            // The fade length scales with the frame duration; a repeated call just animates toward
            // the same alpha.
            action.setDuration(gameNode.getGameScene().getFrameDuration() * HINT_FADING_TIME);
            action.setAlpha(appear ? 1f : 0f);
            hint.addAction(action);
        }
    }

    // Card display and animation

    void displayCard(RFPCard card, RFPQuestionType type) {
        // The first call has no selected sprite, so the first card appears without a swap; later
        // calls slide the sets before picking the slot.
        if (selectedCardSprite!=null) animateTransition(selectedCardSprite);

        // Take next card, configure and select it
        int selectedCardId = questionsReverseIndex.get(type);
        // Indexes the set just made visible by animateTransition, the one moving onto the screen.
        RFPCardSprite sprite = cardsLists.get(currentVisibleSet).get(selectedCardId);
        sprite.configureWithCard(card);
        sprite.setSelected(true);

        selectedCardSprite = sprite;
    }

    private void animateTransition(final RFPCardSprite sprite) {
        ArrayList<RFPCardSprite> oldLine = cardsLists.get(currentVisibleSet);
        // Alternates between 0 and 1.
        currentVisibleSet = (currentVisibleSet + 1) % 2;
        ArrayList<RFPCardSprite> newLine = cardsLists.get(currentVisibleSet);

        for (int i = 0; i < oldLine.size(); i++) {
            float xOld = oldLine.get(i).getX();
            float yOld = oldLine.get(i).getY();
            // Old and new sprites in the same slot trade positions, so slot order and hint
            // positions stay matched.
            oldLine.get(i).addAction(Actions.moveTo(
                    newLine.get(i).getX(), newLine.get(i).getY(), gameNode.getGameScene().getFrameDuration() * ANIMATION_TIME, Interpolation.circle));
            newLine.get(i).addAction(Actions.moveTo(
                    xOld, yOld, gameNode.getGameScene().getFrameDuration() * ANIMATION_TIME, Interpolation.circle));
        }
        // Actions.after waits for the move already added to that sprite, and all moves share one
        // duration, so the previous card is unselected once the swap ends, by which time it has
        // moved off screen.
        oldLine.get(oldLine.size()-1).addAction(Actions.after(Actions.run(() -> sprite.setSelected(false))));
    }

    float getFirstRowY() {
        // With a height of 1000 and bottom padding of 100, the first row sits at y 577.5.
        return (gameNode.getHeight() + gameNode.getViewPadding().bottom) * FIRST_ROW_Y_PERC;
    }
}
