/*
 * Records a per-round log of player actions in the tap game by listening to game events, and keeps
 * the longest run of correct card hits. The constructor reads the session clock as the round start
 * and subscribes to five events on the node's dispatcher. notify then turns each hit, miss or
 * target change into a map and appends it to one actions list. toMap packs that list together with
 * the start time, the current time as the end time, and the longest streak.
 */
package com.quamelio.peak.games.tap.model;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.tap.sprites.card.TAPActiveCardActor;
import com.quamelio.peak.games.tap.view.TAPGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TAPAnalytics implements SHREventObserver {

    /**
     * Keys used in the action entries and in the summary built by toMap; the string values are
     * what ends up in the recorded data, so changing a value changes the output.
     */
    private static final String TAP_ACTION_TYPE="actionType";
    private static final String TAP_ACTIONS="actions";
    private static final String TAP_CARD_IDENTIFIER="cardIdentifier";
    private static final String TAP_RULE_IDENTIFIER="ruleIdentifier";
    private static final String TAP_HIT_TYPE="hitType";
    private static final String TAP_REACTION_TIME="reactionTime";
    private static final String TAP_LOCATION="location";
    private static final String TAP_START_TIME="startTime";
    private static final String TAP_END_TIME="endTime";
    private static final String TAP_TIMESTAMP="timestamp";
    private static final String TAP_LONGEST_CORRECT_CARD_STREAK="longestCorrectCardStreak";
    private TAPGameNode gameNode;
    private long roundStartTime;
    /**
     * Only ever grows during a round, while currentCorrectCardStreak drops back to 0 on any
     * incorrect hit or missed card.
     */
    private int longestCorrectCardStreak;
    private int currentCorrectCardStreak;
    private SHREventDispatcher dispatcher;
    /**
     * Entries are kept in arrival order; toMap puts this same list object in its result, so later
     * entries also appear in a map returned earlier.
     */
    private List<Map<String, Object>> actions;

    private enum TAPActionType {
        TAPCardHit("cardHit"),
        TAPCardMissed("cardMissed"),
        TAPTargetChanged("targetChanged");

        /**
         * The name field holds the string written under actionType; it is separate from the
         * built-in name(), which returns the constant's name, such as TAPCardHit.
         */
        private TAPActionType(String name) {
            this.name = name;
        }

        public String name;
    }

    private enum TAPHitType {
        TAPSingleCorrectCardHit("singleCorrectCardHit"),
        TAPMultiCorrectCardHit("multiCorrectCardHit"),
        TAPIncorrectCardHit("incorrectCardHit");

        private TAPHitType(String name) {
            this.name = name;
        }

        public String name;

        /**
         * Maps one of the three hit event strings to its hit type; any other string, such as a
         * miss or a target change, gives null.
         */
        public static TAPHitType getByEvent(String event) {
            switch (event){
                case TAPEvents.TAP_SINGLE_CORRECT_CARD_HIT:
                    return TAPSingleCorrectCardHit;
                case TAPEvents.TAP_MULTI_CORRECT_CARD_HIT:
                    return TAPMultiCorrectCardHit;
                case TAPEvents.TAP_INCORRECT_CARD_HIT:
                    return TAPIncorrectCardHit;
            }
            return null;
        }
    }

    public TAPAnalytics(TAPGameNode gameNode) {
        this.gameNode = gameNode;
        dispatcher = gameNode.getDispatcher();
        actions = new ArrayList<Map<String, Object>>();
        // The round start is the session clock at construction time, so this object should be
        // created when the round begins.
        roundStartTime = gameNode.getGameScene().getGameSession().timeElapsed();
        longestCorrectCardStreak = 0;
        currentCorrectCardStreak = 0;
        registerToEvents();
    }

    public Map<String, Object> toMap(){
        Map<String, Object> map = new HashMap<>();
        Long endTime = gameNode.getGameScene().getGameSession().timeElapsed();
        map.put(TAP_START_TIME, roundStartTime);
        map.put(TAP_END_TIME, endTime);
        map.put(TAP_LONGEST_CORRECT_CARD_STREAK, longestCorrectCardStreak);
        map.put(TAP_ACTIONS, actions);
        return map;
    }

    @Override
    public void registerToEvents() {
        dispatcher.subscribe(this, TAPEvents.TAP_SINGLE_CORRECT_CARD_HIT);
        dispatcher.subscribe(this, TAPEvents.TAP_MULTI_CORRECT_CARD_HIT);
        dispatcher.subscribe(this, TAPEvents.TAP_INCORRECT_CARD_HIT);
        dispatcher.subscribe(this, TAPEvents.TAP_CORRECT_CARD_MISSED);
        dispatcher.subscribe(this, TAPEvents.TAP_TARGET_CHANGED);
    }

    @Override
    public void notify(String event, Object eventObject, Map<String, Object> param) {
        // Hit events are handled only when the params carry a List under TAP_CARDS and a TAPTarget
        // under TAP_TARGET; otherwise no later branch matches and the event is ignored.
        if ((event.equals(TAPEvents.TAP_SINGLE_CORRECT_CARD_HIT)
                || event.equals(TAPEvents.TAP_MULTI_CORRECT_CARD_HIT)
                || event.equals(TAPEvents.TAP_INCORRECT_CARD_HIT))
                && (param.get(TAPEvents.TAP_CARDS) instanceof List<?>)
                && (param.get(TAPEvents.TAP_TARGET) instanceof TAPTarget))  {
            TAPTarget target = (TAPTarget) param.get(TAPEvents.TAP_TARGET);
            List<TAPActiveCardActor> hitCards = (List<TAPActiveCardActor>) param.get(TAPEvents.TAP_CARDS);
            // Adds one entry per card, so a multi hit of two cards adds two entries that share the
            // same hit type and rule.
            for (TAPActiveCardActor card : hitCards) {
                Map<String, Object> hit = new HashMap<String, Object>();
                hit.put(TAP_TIMESTAMP, gameNode.getGameScene().timeSinceRoundStarted(0));
                hit.put(TAP_ACTION_TYPE, TAPActionType.TAPCardHit.name);
                if (TAPHitType.getByEvent(event) != null) {
                    TAPHitType hitType = TAPHitType.getByEvent(event);
                    if (hitType != null) {
                        hit.put(TAP_HIT_TYPE, hitType.name);
                    }
                }

                // Reaction time is kept only for correct hits and only when it is non-zero;
                // otherwise the key is left out of the entry.
                if (!event.equals(TAPEvents.TAP_INCORRECT_CARD_HIT) && card.getReactionTime() != 0) {
                    hit.put(TAP_REACTION_TIME, card.getReactionTime());
                }

                // Location is the card's centre, rounded: a card at x 100 with width 50 gives 125
                // on the x axis.
                Point position = new Point(Math.round(card.getX()+card.getWidth()/2), Math.round(card.getY()+card.getHeight()/2));
                hit.put(TAP_LOCATION, position.formattedString());
                hit.put(TAP_CARD_IDENTIFIER, card.getCard().toShortString());
                hit.put(TAP_RULE_IDENTIFIER, target.toShortString());
                actions.add(hit);
            }
            // The streak counts cards, not events: a single hit (1 card) followed by a multi hit
            // (2 cards) gives current 3 and longest 3; an incorrect hit then resets current to 0
            // while longest stays 3.
            if (event.equals(TAPEvents.TAP_INCORRECT_CARD_HIT)) {
                currentCorrectCardStreak = 0;
            } else {
                currentCorrectCardStreak += hitCards.size();
                longestCorrectCardStreak = Math.max(longestCorrectCardStreak, currentCorrectCardStreak);
            }
        } else if (event.equals(TAPEvents.TAP_CORRECT_CARD_MISSED)
                && (param.get(TAPEvents.TAP_CARDS) instanceof List<?>)
                && (param.get(TAPEvents.TAP_TARGET) instanceof TAPTarget))  {
            TAPTarget target = (TAPTarget) param.get(TAPEvents.TAP_TARGET);
            List<TAPActiveCardActor> missedCards = (List<TAPActiveCardActor>) param.get(TAPEvents.TAP_CARDS);
            for (TAPActiveCardActor card : missedCards) {
                Map<String, Object> missed = new HashMap<String, Object>();
                missed.put(TAP_TIMESTAMP, gameNode.getGameScene().timeSinceRoundStarted(0));
                missed.put(TAP_ACTION_TYPE, TAPActionType.TAPCardMissed.name);
                missed.put(TAP_CARD_IDENTIFIER, card.getCard().toShortString());
                missed.put(TAP_RULE_IDENTIFIER, target.toShortString());
                actions.add(missed);
            }
            // A missed correct card breaks the current streak just as an incorrect hit does, and
            // leaves the longest streak unchanged.
            currentCorrectCardStreak = 0;
        } else if (event.equals(TAPEvents.TAP_TARGET_CHANGED) && (param.get(TAPEvents.TAP_TARGET_CHANGED) instanceof TAPTarget)) {
            TAPTarget newTarget = (TAPTarget) param.get(TAPEvents.TAP_TARGET_CHANGED);
            Map<String, Object> changed = new HashMap<String, Object>();
            changed.put(TAP_TIMESTAMP, gameNode.getGameScene().timeSinceRoundStarted(0));
            changed.put(TAP_ACTION_TYPE, TAPActionType.TAPTargetChanged.name);
            changed.put(TAP_RULE_IDENTIFIER, newTarget.toShortString());
            actions.add(changed);
        }
    }

}
