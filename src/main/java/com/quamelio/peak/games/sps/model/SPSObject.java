/*
 * Models one board object, meaning its kind, colour category, lifecycle state and hit count, and
 * turns touches, hits and animation callbacks into state changes and dispatcher events. A factory
 * method creates the object in the Created state, addedToScreen moves it to Normal, objectHit
 * moves enemies and bosses to Hit or Destroyed, hitAnimationDone moves Hit back to Normal, and
 * removedFromScreen ends in Removed. Destruction sends a "will" event (dismiss or ammo pickup),
 * and removal sends the matching "did" event. setDispatcher must be called before any method that
 * sends an event, because the dispatcher is used without a null check.
 */
package com.quamelio.peak.games.sps.model;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sps.config.SPSGameColours;

import java.util.ArrayList;
import java.util.List;

public class SPSObject {

    /**
     * Stays 0 unless setIdentifier is called; it is only read by the getter and description.
     */
    private int identifier;
    private SPSObjectKind kind;
    private SPSObjectCategory category;
    private SPSTargetObjectState state;
    /**
     * Counts hits since creation; only objectHit raises it, and only for enemies and bosses.
     */
    private int receivedHits;
    private int maximumHits;
    private SHREventDispatcher dispatcher;

    public enum SPSObjectCategory {
        SPSObjectCategoryA(0),
        SPSObjectCategoryB(1),
        SPSObjectCategoryC(2);

        public int id;

        SPSObjectCategory(int id) {
            this.id = id;
        }

        /**
         * Linear search over the constants; an id with no match, such as 3, returns null.
         */
        public static SPSObjectCategory getById(int value){
            for (SPSObjectCategory t: SPSObjectCategory.values()){
                if(t.id == value)
                    return t;
            }
            return null;
        }
    }

    public enum SPSObjectKind {
        SPSObjectKindEnvironment(0),
        SPSObjectKindEnemy(1),
        SPSObjectKindBoss(2),
        SPSObjectKindFriend(3),
        SPSObjectKindAmmo(4);

        public int id;

        SPSObjectKind(int id) {
            this.id = id;
        }

        /**
         * Same lookup as the category version; any id outside 0 to 4 returns null.
         */
        public static SPSObjectKind getById(int value){
            for (SPSObjectKind t: SPSObjectKind.values()){
                if(t.id == value)
                    return t;
            }
            return null;
        }
    }

    /**
     * Usual order is Created, Normal, then any number of Hit and Normal cycles, then Destroyed,
     * then Removed. A friend skips Hit and goes from Normal straight to Destroyed on a long touch.
     */
    public enum SPSTargetObjectState {
        SPSTargetObjectStateCreated(0),
        SPSTargetObjectStateNormal(1),
        SPSTargetObjectStateHit(2),
        SPSTargetObjectStateDestroyed(3),
        SPSTargetObjectStateRemoved(4);

        public int id;

        SPSTargetObjectState(int id) {
            this.id = id;
        }

        public static SPSTargetObjectState getById(int value){
            for (SPSTargetObjectState t: SPSTargetObjectState.values()){
                if(t.id == value)
                    return t;
            }
            return null;
        }
    }

    public SPSObject(SPSObjectKind kind, SPSObjectCategory category) {
        this.kind = kind;
        this.category = category;
        this.state = SPSTargetObjectState.SPSTargetObjectStateCreated;
        this.receivedHits = 0;
        // Defaults to one hit, so a single hit destroys an enemy or boss unless a factory or
        // setMaximumHits raises the value.
        this.maximumHits = 1;
    }

    /**
     * Environment objects get no touch events and no removal event, and objectHit ignores them.
     */
    public static SPSObject createBackgroundObject(SPSObjectCategory category) {
        SPSObject object = new SPSObject(SPSObjectKind.SPSObjectKindEnvironment, category);
        return object;
    }

    public static SPSObject createFriend(SPSObjectCategory category){
        SPSObject object = new SPSObject(SPSObjectKind.SPSObjectKindFriend, category);
        return object;
    }

    public static SPSObject createAmmo(SPSObjectCategory category){
        SPSObject object = new SPSObject(SPSObjectKind.SPSObjectKindAmmo, category);
        return object;
    }

    /**
     * maxHits is stored unchecked. With 3 the third hit destroys the enemy; with 0 or less the
     * first hit does, because 1 >= maxHits already holds.
     */
    public static SPSObject createEnemy(SPSObjectCategory category, int maxHits){
        SPSObject object = new SPSObject(SPSObjectKind.SPSObjectKindEnemy, category);
        object.setMaximumHits(maxHits);
        return object;
    }

    public static SPSObject createBoss(SPSObjectCategory category, int maxHits){
        SPSObject object = new SPSObject(SPSObjectKind.SPSObjectKindBoss, category);
        object.setMaximumHits(maxHits);
        return object;
    }

    /**
     * Shuffles a fresh three-item list and takes the first item, so how likely each category is
     * depends on SHRRandom.shuffle.
     */
    public static SPSObjectCategory randomCategory(SHRRandom random){
        List<SPSObjectCategory> categories = new ArrayList<SPSObjectCategory>();
        categories.add(SPSObjectCategory.SPSObjectCategoryA);
        categories.add(SPSObjectCategory.SPSObjectCategoryB);
        categories.add(SPSObjectCategory.SPSObjectCategoryC);

        random.shuffle(categories);
        return categories.get(0);
    }

    /**
     * Returns the shared colour constants from SPSGameColours; the new Color is only returned in
     * the default branch, and a null category throws NullPointerException at the switch.
     */
    public static Color color(SPSObjectCategory objectCategory) {
        Color color = new Color();
        switch (objectCategory) {
            case SPSObjectCategoryA: return SPSGameColours.SPS_OBJECT_COLOR_A;
            case SPSObjectCategoryB: return SPSGameColours.SPS_OBJECT_COLOR_B;
            case SPSObjectCategoryC: return SPSGameColours.SPS_OBJECT_COLOR_C;
            default: return color;
        }
    }

    public static String kindDescription(SPSObjectKind kind) {
        String[] kinds = new String[] { "Environment", "Enemy", "Boss", "Friend", "Ammo" };
        // Indexes the name table by the enum id; for example, Boss has id 2 and gives "Boss".
        if (kind.id < 5)
            return kinds[kind.id];
        return "";
    }

    public static String categoryDescription(SPSObjectCategory category) {
        switch (category) {
            case SPSObjectCategoryA: return "Red";
            case SPSObjectCategoryB: return "Blue";
            case SPSObjectCategoryC: return "Yellow";
            default: return "";
        }
    }

    /**
     * Only sends an event and never changes state, so it returns the state the object already had.
     */
    public SPSTargetObjectState touchReceived() {

        PeakLog.info("SHRGameLoggingContext", null, this.toString() + " received a touch");
        if (this.kind == SPSObjectKind.SPSObjectKindEnemy ||
            this.kind == SPSObjectKind.SPSObjectKindBoss ||
            this.kind == SPSObjectKind.SPSObjectKindAmmo ||
            this.kind == SPSObjectKind.SPSObjectKindFriend)
            dispatcher.sendEvent(SPSEvents.SPS_EVENT_OBJECT_TOUCH, this, null);

        return this.state;
    }

    public SPSTargetObjectState longTouchReceived() {
        PeakLog.info("SHRGameLoggingContext", null, this.toString() + " has received a long press");
        // Only friends react. WILL_DISMISS is sent before LONG_TOUCH, and the state becomes
        // Destroyed only after both, so listeners still see the earlier state.
        if (this.kind == SPSObjectKind.SPSObjectKindFriend) {
            dispatcher.sendEvent(SPSEvents.SPS_EVENT_WILL_DISMISS_TARGET, this, null);
            dispatcher.sendEvent(SPSEvents.SPS_EVENT_OBJECT_LONG_TOUCH, this, null);
            this.state = SPSTargetObjectState.SPSTargetObjectStateDestroyed;
            PeakLog.debug("SHRGameLoggingContext", null, this.toString() + " state transition to destroyed");
        }

        return this.state;
    }

    public void addedToScreen() {
        this.state = SPSTargetObjectState.SPSTargetObjectStateNormal;
    }

    /**
     * Enemies and bosses count hits, ammo is destroyed at once without counting, and friends and
     * environment objects are left unchanged.
     */
    public void objectHit() {

        if (this.kind == SPSObjectKind.SPSObjectKindEnemy || this.kind == SPSObjectKind.SPSObjectKindBoss) {

            this.receivedHits++;
            // With maximumHits 2, the first hit gives 1 < 2 and so Hit, and the second gives 2 >=
            // 2 and so Destroyed. The state is set before the events so that listeners see the new
            // value.
            this.state = this.receivedHits >= this.maximumHits ? SPSTargetObjectState.SPSTargetObjectStateDestroyed : SPSTargetObjectState.SPSTargetObjectStateHit;
            dispatcher.sendEvent(SPSEvents.SPS_EVENT_TARGET_HIT, this, null);
            dispatcher.sendEvent(SPSEvents.SPS_EVENT_AMMO_CONSUMED, this, null);
            PeakLog.debug("SHRGameLoggingContext", null, this.toString() + " received a hit");

            if (this.state == SPSTargetObjectState.SPSTargetObjectStateDestroyed)
                destroyObject();
            return;
        }

        if (this.kind == SPSObjectKind.SPSObjectKindAmmo) {
            this.state = SPSTargetObjectState.SPSTargetObjectStateDestroyed;
            destroyObject();
        }
    }

    /**
     * Forwards the callback whatever the object's kind or state.
     */
    public void ballAnimationDone() {
        dispatcher.sendEvent(SPSEvents.SPS_EVENT_TARGET_BALL_ANIMATION_DONE, this, null);
    }

    public void hitAnimationDone() {
        // Only Hit returns to Normal, so a Destroyed object stays destroyed when its hit animation
        // ends.
        if (this.state == SPSTargetObjectState.SPSTargetObjectStateHit)
            this.state = SPSTargetObjectState.SPSTargetObjectStateNormal;
    }

    /**
     * Does not change the state itself; both callers set Destroyed first. Friends send their
     * dismiss event from longTouchReceived instead.
     */
    private void destroyObject() {
        PeakLog.debug("SHRGameLoggingContext", null, this.toString() + " state transitionned to destroyed");
        if (kind == SPSObjectKind.SPSObjectKindAmmo)
            dispatcher.sendEvent(SPSEvents.SPS_EVENT_WILL_AMMO_PICKUP, this, null);
        else if (this.kind == SPSObjectKind.SPSObjectKindEnemy || this.kind == SPSObjectKind.SPSObjectKindBoss)
            dispatcher.sendEvent(SPSEvents.SPS_EVENT_WILL_DISMISS_TARGET, this, null);
    }

    public void removedFromScreen() {
        PeakLog.debug("SHRGameLoggingContext", null, this.toString() + " transitionned to removed");
        // Every kind becomes Removed, but environment objects send no event here.
        this.state = SPSTargetObjectState.SPSTargetObjectStateRemoved;
        if (this.kind == SPSObjectKind.SPSObjectKindEnemy ||
            this.kind == SPSObjectKind.SPSObjectKindBoss ||
            this.kind == SPSObjectKind.SPSObjectKindFriend)
            dispatcher.sendEvent(SPSEvents.SPS_EVENT_DID_DISMISS_TARGET, this, null);
        else if (this.kind == SPSObjectKind.SPSObjectKindAmmo)
            dispatcher.sendEvent(SPSEvents.SPS_EVENT_DID_AMMO_PICKUP, this, null);
    }
    private String description() {
        // Combines the class name, identifier, kind name and the category enum's name into one
        // label.
        return getClass().toString() + " id:" + String.valueOf(identifier) + " kind:" + kindDescription(kind) + " cat:" + category;
    }

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public SPSObjectKind getKind() {
        return kind;
    }

    /**
     * Changing the kind after creation changes which events and state changes later calls produce.
     */
    public void setKind(SPSObjectKind kind) {
        this.kind = kind;
    }

    public SPSObjectCategory getCategory() {
        return category;
    }

    public SPSTargetObjectState getState() {
        return state;
    }

    public void setDispatcher(SHREventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public int getReceivedHits() {
        return receivedHits;
    }

    public int getMaximumHits() {
        return maximumHits;
    }

    /**
     * objectHit compares this limit against the count already received, so lowering it below that
     * count makes the next hit destroy the object.
     */
    public void setMaximumHits(int maximumHits) {
        this.maximumHits = maximumHits;
    }

}
