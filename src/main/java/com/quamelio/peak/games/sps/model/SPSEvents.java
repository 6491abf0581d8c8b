/*
 * Names of the events that SPSObject passes to the event dispatcher, plus data keys used alongside
 * them. Listeners match on the string values, and several values differ from their constant names:
 * SPS_EVENT_TARGET_HIT is sent as "SPSTargetHit", not "SPSEventTargetHit".
 */
package com.quamelio.peak.games.sps.model;

/**
 * Holds constants only and is never instantiated in the code here; senders and listeners must use
 * the same constant for an event to reach its handler.
 */
public class SPSEvents {

    // Board touch event
    public static final String SPS_EVENT_BOARD_TOUCHED = "SPSEventBoardTouched";

    // Ammo animations group
    public static final String SPS_EVENT_SHOW_ARROW = "SPSEventShowArrow";

    // Target events, sent by SPSObject
    public static final String SPS_EVENT_TARGET_HIT = "SPSTargetHit";
    // DATA: target object
    public static final String SPS_EVENT_WILL_DISMISS_TARGET = "SPSEventWillDismissTarget";
    // DATA: target object
    public static final String SPS_EVENT_DID_DISMISS_TARGET = "SPSTargetDismissed";
    // DATA: target object
    public static final String SPS_EVENT_TARGET_BALL_ANIMATION_DONE = "SPSEventTargetBallAnimationDone";
    // DATA: target object

    // Board spawning group
    public static final String SPS_EVENT_TARGET_SPAWNED = "SPSTargetSpawned";
    /**
     * Sent by SPSObject.touchReceived for enemies, bosses, ammo and friends, but never for
     * environment objects.
     */
    public static final String SPS_EVENT_OBJECT_TOUCH = "SPSObjectTouch";
    // DATA: target object
    public static final String SPS_EVENT_OBJECT_LONG_TOUCH = "SPSObjectLongTouch";
    // DATA: target object
    public static final String SPS_EVENT_OBJECT_START_LONG_TOUCH = "SPSEventObjectStartLongTouch";
    public static final String SPS_EVENT_OBJECT_STOP_LONG_TOUCH = "SPSEventObjectStopLongTouch";


    // Ammo handling
    public static final String SPS_EVENT_AMMO_SPAWNED = "SPSAmmoSpawned";
    /**
     * Sent by SPSObject.objectHit right after SPS_EVENT_TARGET_HIT, once for each hit on an enemy
     * or boss.
     */
    public static final String SPS_EVENT_AMMO_CONSUMED = "SPSAmmoConsumed";
    /**
     * Sent when an ammo object is destroyed by a hit, before SPS_EVENT_DID_AMMO_PICKUP, which
     * follows when it leaves the screen.
     */
    public static final String SPS_EVENT_WILL_AMMO_PICKUP = "SPSAmmoWillPickup";
    public static final String SPS_EVENT_MISSING_AMMO = "SPSEventMissingAmmo";
    public static final String SPS_EVENT_ARROW_SIDE = "SPSEventArrowSide";
    /**
     * Sent by SPSObject.removedFromScreen for ammo, the counterpart of
     * SPS_EVENT_DID_DISMISS_TARGET for enemies, bosses and friends.
     */
    public static final String SPS_EVENT_DID_AMMO_PICKUP = "SPSAmmoDidPickup";
    public static final String SPS_EVENT_FULL_AMMO = "SPSEventFullAmmo";



    // Related game scrolling event
    public static final String SHR_EVENT_SCROLL_SCREEN = "SHREventScrollScreen";

    // Data target
    public static final String SPS_DATA_TARGET_POSITION = "SPSDataTargetPosition";

    public static final String SPS_BOSS_SCORE_VARIATION = "SPSBossScoreVariation";

    public static final String SPS_FRIEND_SCORE_VARIATION = "SPSFriendScoreVariation";
}
