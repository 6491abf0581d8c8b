/*
 * Defines the string names of tap-game events and the keys of their parameter maps, shared by the
 * code that dispatches events and by observers such as the analytics recorder.
 */
package com.quamelio.peak.games.tap.model;

public class TAPEvents {
    public static final String TAP_FIRST_LINE_OUT_OF_SCREEN = "TAPFirstLineOutOfScreen";
    public static final String TAP_LAST_LINE_APPEARED_ON_SCREEN = "TAPLastLineAppearedOnScreen";
    /**
     * Observers match on the string value, which need not echo the constant's name; values must
     * stay distinct so that events do not collide.
     */
    public static final String TAP_UNUSED_LINE_OUT_OF_SCREEN = "TAPOldFirstLineOutOfScreen";
    public static final String TAP_CORRECT_CARD_HIT = "TAPCorrectCardHit";
    public static final String TAP_CORRECT_CARD_MISSED = "TAPCorrectCardMissed";
    public static final String TAP_INCORRECT_CARD_HIT = "TAPIncorrectCardHit";
    public static final String TAP_SINGLE_CORRECT_CARD_HIT = "TAPSingleCardHit";
    public static final String TAP_MULTI_CORRECT_CARD_HIT = "TAPMultiCorrectCardHit";
    public static final String TAP_PAIR_OF_LINES_ADDED = "TAPPairOfLinesAdded";
    public static final String TAP_TARGET_HINTBOX_UPDATED = "TAPTargetHintboxUpdated";
    /**
     * TAP_CARDS and TAP_TARGET are parameter keys rather than event names.
     */
    public static final String TAP_CARDS = "TAPCards";
    public static final String TAP_TARGET = "TAPTarget";
    /**
     * Used both as an event name and as the parameter key that holds the new target.
     */
    public static final String TAP_TARGET_CHANGED = "TAPTargetChanged";
    public static final String TAP_DIRECTION_CHANGED = "TAPDirectionUpdated";
    public static final String TAP_CARDS_SCROLLED = "TAPCardsScrolled";

}
