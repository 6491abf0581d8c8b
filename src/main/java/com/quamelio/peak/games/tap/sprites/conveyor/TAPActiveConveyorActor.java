/*
 * Drives the touchable conveyor: it builds pooled active card actors, turns touches on them into
 * hits checked against the game manager's target, and reports the outcome through the event
 * dispatcher and the game node. A touch opens a 0.2 second window in which correct hits gather in
 * a shared list of at most two. The window closes when the timer runs out, a touch is released, a
 * second correct card lands or a wrong card is hit; multiTouchFired then empties the list and,
 * after 0.3 seconds, reports a single or multi hit. Whenever the target hintbox or direction
 * changes, cards in one edge row or column, chosen by direction, are made untouchable if they sit
 * within a margin of the screen edge.
 */
package com.quamelio.peak.games.tap.sprites.conveyor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Timer;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.tap.asset.TAPAssetManager;
import com.quamelio.peak.games.tap.model.TAPConstants;
import com.quamelio.peak.games.tap.model.card.TAPCard;
import com.quamelio.peak.games.tap.model.conveyor.TAPConveyor;
import com.quamelio.peak.games.tap.sprites.card.TAPActiveCardActor;
import com.quamelio.peak.games.tap.sprites.card.TAPCardActor;
import com.quamelio.peak.games.tap.sprites.card.TAPShapeActor;
import com.quamelio.peak.games.tap.view.TAPGameManager;
import com.quamelio.peak.games.tap.view.TAPGameNode;
import com.quamelio.peak.games.tap.view.TAPGraphicManager;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TAPActiveConveyorActor extends TAPConveyorActor implements SHREventObserver {

    /**
     * Correct cards hit in the current grouping window, in hit order; check accepts at most two,
     * and multiTouchFired snapshots and clears the list.
     */
    private List<TAPActiveCardActor> cardActorsHit;
    /**
     * Task that closes the grouping window; null until the first touch, and a new one is scheduled
     * only when none is pending.
     */
    private Timer.Task hitTimerTask;
    private TAPGameManager gameManager;
    private TAPGameNode gameNode;
    /**
     * Counts single-card groups in a row, and a multi-card group sets it back to 0; both updates
     * need the session's initial rank to be at most TAP_MAX_RANK_POPUP and the count not to be -1,
     * so once resetConsecutiveSingleHits sets -1, multiTouchFired leaves it there.
     */
    private int consecutiveSingleHits;
    /**
     * Recycles the shape actors handed to each active card in generateNewCard.
     */
    private Pool<TAPShapeActor> shapeActorsPool;

    public TAPActiveConveyorActor(TAPConveyor conveyor, TAPGameNode gameNode, TAPGameManager gameManager, TAPGraphicManager graphicManager, Size parentSize, TAPAssetManager assetManager, SHREventDispatcher dispatcher) {
        super(conveyor, gameManager, graphicManager, parentSize, assetManager, dispatcher);
        this.gameNode = gameNode;
        this.gameManager = gameManager;
        this.cardActorsHit = new ArrayList<TAPActiveCardActor>();
        this.consecutiveSingleHits = 0;
        // Only children take touches, so touches land on the card actors and the listeners that
        // addListener installs.
        setTouchable(Touchable.childrenOnly);
    }

    /**
     * Replaces the base pool so cards obtained from cardActorsPool are TAPActiveCardActor
     * instances, which the casts in this class rely on.
     */
    @Override
    protected void setupPool() {

        cardActorsPool = new Pool<TAPCardActor>() {
            @Override
            protected TAPActiveCardActor newObject() {

                return new TAPActiveCardActor();
            }
        };

        shapeActorsPool = new Pool<TAPShapeActor>() {
            @Override
            protected TAPShapeActor newObject() {
                return new TAPShapeActor();
            }
        };

    }

    @Override
    protected TAPCardActor generateNewCard(TAPCard card, Size cardSize, TAPAssetManager assetManager) {
        // Cards from this pool are active actors, so the first branch runs and passes the shape
        // pool along; the plain setup serves any other actor type.
        TAPCardActor cardActor = cardActorsPool.obtain();
        if (cardActor instanceof TAPActiveCardActor) {
            ((TAPActiveCardActor) cardActor).setup(card, cardSize, assetManager,shapeActorsPool);
        } else {
            cardActor.setup(card, cardSize, assetManager);
        }

        return cardActor;
    }

    /**
     * Finds the first row (vertical directions) or column (horizontal ones) that has moved into
     * view. If that line's first card has not yet appeared, it either stamps appearance time on
     * the line's cards or, when toTheFirst is true, resets appearance time on that line and on
     * every line after it in scan order. Only the first card of a line is checked with
     * hasAppeared.
     */
    public void updateCardsAppearanceTime(boolean toTheFirst) {
        // Check which cards are in the screen
        // Get conveyor relative position
        int firstCardPos;

        Size cardSize = conveyor.calculateCardSize();
        // Returns early on an empty grid or an empty first or last row, because the scans below
        // read get(0) of these rows.
        if (cardActorsGrid.isEmpty() || cardActorsGrid.get(0).isEmpty() || cardActorsGrid.get((cardActorsGrid.size() - 1)).isEmpty()) {
            return;
        }
        switch (gameManager.getDirection()) {
            case TAPTopToBottom:
                firstCardPos = 0;
                // Moving down, a row is still off screen while its first card's rounded Y is above
                // the rounded height; e.g. with height 800, a row at Y 812 is skipped and a row at
                // Y 790 stops the scan.
                while (firstCardPos < cardActorsGrid.size() && Math.round(cardActorsGrid.get(firstCardPos).get(0).getY()) > Math.round(getHeight())) {
                    firstCardPos++;
                }
                // If every row is still off screen, the index equals the row count and nothing is
                // changed.
                if (firstCardPos != cardActorsGrid.size() && !((TAPActiveCardActor) cardActorsGrid.get(firstCardPos).get(0)).hasAppeared()) {
                    if (!toTheFirst) {
                        for (TAPCardActor cardActor : cardActorsGrid.get(firstCardPos)) {
                            ((TAPActiveCardActor) cardActor).setAppearanceTime();
                        }
                    } else {
                        // Resets from the first visible row to the end of the grid.
                        for (int i = firstCardPos; i < cardActorsGrid.size(); i++) {
                            for (TAPCardActor cardActor : cardActorsGrid.get(i)) {
                                ((TAPActiveCardActor) cardActor).resetAppearanceTime();
                            }
                        }
                    }
                }
                break;

            case TAPBottomToTop:
                firstCardPos = cardActorsGrid.size() - 1;
                // Moving up, the scan runs from the last row back and skips rows whose rounded Y
                // is below minus the rounded card height, that is, wholly below the bottom edge.
                while (firstCardPos >= 0 && Math.round(cardActorsGrid.get(firstCardPos).get(0).getY()) < -Math.round(cardSize.h)) {
                    firstCardPos--;
                }
                if (firstCardPos >= 0 && !((TAPActiveCardActor) cardActorsGrid.get(firstCardPos).get(0)).hasAppeared()) {
                    if (!toTheFirst) {
                        for (TAPCardActor cardActor : cardActorsGrid.get(firstCardPos)) {
                            ((TAPActiveCardActor) cardActor).setAppearanceTime();
                        }
                    } else {
                        // Resets from that row back to row 0.
                        for (int i = firstCardPos; i >= 0; i--) {
                            for (TAPCardActor cardActor : cardActorsGrid.get(i)) {
                                ((TAPActiveCardActor) cardActor).resetAppearanceTime();
                            }
                        }
                    }
                }
                break;

            case TAPLeftToRight:
                firstCardPos = 0;
                // Columns are read through row 0; a column whose rounded X is left of minus the
                // rounded card width lies wholly past the left edge.
                while (firstCardPos < cardActorsGrid.get(0).size() && Math.round(cardActorsGrid.get(0).get(firstCardPos).getX()) < -Math.round(cardSize.w)) {
                    firstCardPos++;
                }
                if (firstCardPos != cardActorsGrid.get(0).size() && !((TAPActiveCardActor) cardActorsGrid.get(0).get(firstCardPos)).hasAppeared()) {
                    if (!toTheFirst) {
                        for (TAPCardActor cardActor : getCardActorsGridColumn(firstCardPos)) {
                            ((TAPActiveCardActor) cardActor).setAppearanceTime();
                        }
                    } else {
                        for (int i = firstCardPos; i < cardActorsGrid.get(0).size(); i++) {
                            for (TAPCardActor cardActor : getCardActorsGridColumn(i)) {
                                ((TAPActiveCardActor) cardActor).resetAppearanceTime();
                            }
                        }
                    }
                }
                break;

            case TAPRightToLeft:
                firstCardPos = cardActorsGrid.get(0).size() - 1;
                // The scan runs from the last column back and skips columns whose X is beyond the
                // rounded conveyor width.
                while (firstCardPos >= 0 && Math.round(cardActorsGrid.get(0).get(firstCardPos).getX()) > Math.round(getWidth())) {
                    firstCardPos--;
                }

                if (firstCardPos >= 0 && !((TAPActiveCardActor) cardActorsGrid.get(0).get(firstCardPos)).hasAppeared()) {
                    if (!toTheFirst) {
                        for (TAPCardActor cardActor : getCardActorsGridColumn(firstCardPos)) {
                            ((TAPActiveCardActor) cardActor).setAppearanceTime();
                        }
                    } else {
                        for (int i = firstCardPos; i >= 0; i--) {
                            for (TAPCardActor cardActor : getCardActorsGridColumn(i)) {
                                ((TAPActiveCardActor) cardActor).resetAppearanceTime();
                            }
                        }
                    }
                }
                break;
        }

    }

    @Override
    protected void addListener(TAPCardActor cardActor) {
        // Keeps the base listener and adds hit handling, which only active card actors get.
        super.addListener(cardActor);

        if (cardActor instanceof TAPActiveCardActor) {
            final TAPActiveCardActor activeCardActor = (TAPActiveCardActor) cardActor;

            activeCardActor.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    // Touches are ignored while the target is not activated; returning false also
                    // means scene2d sends this listener no touchUp for that touch.
                    if (gameManager.getTarget().isActivated()) {
                        // Only the first touch of a window schedules the task, so touches within
                        // the next 0.2 seconds join the same group and do not restart the timer.
                        if (hitTimerTask == null || !hitTimerTask.isScheduled()) {
                            // Group hits made close together into one multi-touch
                            hitTimerTask = Timer.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    multiTouchFired();
                                }
                            }, 0.2f);
                        }
                        // The result of check decides whether this listener gets the matching
                        // touchUp; it is false once two correct cards are held.
                        return check(activeCardActor);
                    }
                    return false;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // Releasing a touch closes the window at once; the task is set here because
                    // touchUp only follows a touchDown that returned true, which happens only
                    // after scheduling.
                    hitTimerTask.cancel();
                    multiTouchFired();
                }
            });


        }
    }

    // Check if the card is the target

    private boolean check(TAPActiveCardActor cardActor) {
        // Accepts a hit only while fewer than two correct cards are held, and animates the outcome
        // before acting on it.
        if (cardActorsHit.size() < 2) {
            boolean correctCard = gameManager.getTarget().matches(cardActor.getCard());

            graphicManager.animateHit(correctCard);
            cardActor.animateHit(correctCard);

            if (correctCard) {
                // Record reaction time
                cardActor.setReactionTime();
                // Reaction time is stamped before the card joins the group, so each grouped card
                // carries one.
                cardActorsHit.add(cardActor);

                dispatcher.sendEvent("TAPCorrectCardHit", this, null);

                // A second correct card fills the group, so the window is closed without waiting
                // for the timer.
                if (cardActorsHit.size() == 2) {
                    hitTimerTask.cancel();
                    multiTouchFired();
                }

            } else {

                // A wrong card closes the window first, so correct cards already held are reported
                // as their own group before the incorrect event goes out.
                hitTimerTask.cancel();
                multiTouchFired();

                dispatcher.sendEvent("TAPIncorrectCardHit", this,
                        ImmutableMap.of(
                                "TAPCards", new ArrayList<TAPCardActor>(ImmutableList.of(cardActor)),
                                "TAPTarget", gameManager.getTarget()
                        )
                );

                // Records the miss with a count of one.
                gameNode.addMidRoundAction(false, 1);
            }
            return true;
        } else {
            // A third touch in a full window is neither checked nor animated.
            return false;
        }

    }

    /**
     * Flushes the current group; it can run several times for one window (timer, touchUp, full
     * group, miss), and an empty snapshot then reports nothing.
     */
    private void multiTouchFired() {
        // Copies the list before clearing it, so hits made during the 0.3 second delay start a
        // fresh group and do not join this report.
        final List<TAPActiveCardActor> cardActorsHit = new ArrayList<TAPActiveCardActor>(this.cardActorsHit);
        this.cardActorsHit.clear();

        this.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (cardActorsHit.size() > 0) {
                    if (cardActorsHit.size() == 1) {
                        // For a single hit at an initial rank within the popup limit, a count of 2
                        // becomes 3, while a count of -1 stays -1.
                        if (gameNode.getGameScene().getGameSession().getInitialRank() <= TAPConstants.TAP_MAX_RANK_POPUP.value && consecutiveSingleHits != -1) {
                            consecutiveSingleHits++;
                        }
                        dispatcher.sendEvent("TAPSingleCardHit", this, ImmutableMap.of("TAPCards", cardActorsHit, "TAPTarget", gameManager.getTarget()));
                    } else {
                        // A group of two ends the streak of single hits.
                        if (gameNode.getGameScene().getGameSession().getInitialRank() <= TAPConstants.TAP_MAX_RANK_POPUP.value && consecutiveSingleHits != -1) {
                            consecutiveSingleHits = 0;
                        }
                        dispatcher.sendEvent("TAPMultiCorrectCardHit", this, ImmutableMap.of("TAPCards", cardActorsHit, "TAPTarget", gameManager.getTarget()));
                    }
                    // Records the success with the number of cards in the group, 1 or 2.
                    gameNode.addMidRoundAction(true, cardActorsHit.size());
                }
            }
        })));

    }


    /**
     * Disables touch on edge-line cards that sit inside a margin derived from card size. E.g. w
     * 100 and h 150 give unfairWidth 100 − 87 = 13 and unfairHeight 150 − 113.1 = 36.9, so the
     * margins are 6.5 and 18.45. Nothing here turns touch back on.
     */
    private void deactivateUnfairCards() {
        // Calculate the difference between the height and the width of the card
        Size cardSize = conveyor.calculateCardSize();
        float unfairWidth = (cardSize.w - cardSize.w * 0.87f);
        float unfairHeight = (cardSize.h - cardSize.w * 1.3f * 0.87f);

        float unfairHorizontal = unfairWidth / 2;                                       // Horizontal margin in which there is a possibility to have cards partially visible
        float unfairVertical = unfairHeight / 2;                                        // Vertical margin in which there is a possibility to have cards partially visible

        // Uses the same emptiness guard as updateCardsAppearanceTime, since the last row and row 0
        // are read below.
        if (cardActorsGrid.isEmpty() || cardActorsGrid.get(0).isEmpty() || cardActorsGrid.get(cardActorsGrid.size() - 1).isEmpty()) {
            return;
        }
        switch (gameManager.getDirection()) {
            case TAPTopToBottom:
                int lastCardPos = cardActorsGrid.size() - 1;
                for (TAPCardActor cardActor : new ArrayList<TAPCardActor>(cardActorsGrid.get(lastCardPos))) {
                    // Moving down, with the sizes above, last-row cards with Y below 150 − 18.45 =
                    // 131.55 are disabled.
                    if (cardActor.getY() < cardSize.h - unfairVertical) {
                        cardActor.setTouchable(Touchable.disabled);
                    }
                }
                break;

            case TAPBottomToTop:
                lastCardPos = 0;
                for (TAPCardActor cardActor : new ArrayList<TAPCardActor>(cardActorsGrid.get(lastCardPos))) {
                    // Moving up, row 0 cards whose Y lies within the vertical margin of the top
                    // edge are disabled.
                    if (cardActor.getY() > getHeight() - unfairVertical) {
                        cardActor.setTouchable(Touchable.disabled);
                    }
                }
                break;

            case TAPLeftToRight:
                lastCardPos = cardActorsGrid.get(0).size() - 1;
                for (TAPCardActor cardActor : new ArrayList<TAPCardActor>(getCardActorsGridColumn(lastCardPos))) {
                    // Moving right, last-column cards whose X lies within the horizontal margin of
                    // the right edge are disabled.
                    if (cardActor.getX() > getWidth() - unfairHorizontal) {
                        cardActor.setTouchable(Touchable.disabled);
                    }
                }
                break;

            case TAPRightToLeft:
                lastCardPos = 0;
                for (TAPCardActor cardActor : new ArrayList<TAPCardActor>(getCardActorsGridColumn(lastCardPos))) {
                    // Moving left, column 0 cards with X below card width minus the horizontal
                    // margin are disabled.
                    if (cardActor.getX() < cardSize.w - unfairHorizontal) {
                        cardActor.setTouchable(Touchable.disabled);
                    }
                }
                break;
        }
    }

    public int getConsecutiveSingleHits() {
        return consecutiveSingleHits;
    }

    /**
     * Sets the -1 sentinel, after which multiTouchFired neither increments the count nor sets it
     * back to 0.
     */
    public void resetConsecutiveSingleHits() {
        consecutiveSingleHits = -1;
    }

    @Override
    public void registerToEvents() {
        super.registerToEvents();
        // Adds the two events that make notify recheck the edge cards.
        dispatcher.subscribe(this, "TAPTargetHintboxUpdated");
        dispatcher.subscribe(this, "TAPDirectionUpdated");
    }

    @Override
    public void notify(String eventId, Object sender, Map<String, Object> data) {
        super.notify(eventId, sender, data);
        // Either event reruns deactivateUnfairCards after the base class has handled it.
        if (eventId.equals("TAPTargetHintboxUpdated") || eventId.equals("TAPDirectionUpdated")) {
            deactivateUnfairCards();
        }
    }

}
