/*
 * Describes one spawned item in the game. It records the item's type, its vertical alignment,
 * whether it has been hit, an optional start height, a speed delta and the formation it belongs
 * to. A static factory builds each type with a fixed alignment and the default state. Only
 * plasticBag draws a start height; the others leave it at 0. The copy constructor and setupObject
 * copy every field except the formation. TUTFormation uses this to clone a template bag and then
 * link each copy itself.
 */
package com.quamelio.peak.games.tut.model;

import com.quamelio.peak.common.games.utils.random.SHRRandom;

public class TUTObject {

    private TUTObjectType type;
    private TUTObjectAlignment alignment;
    private TUTObjectState state;
    private float initialYPercentage;
    private float speedDelta;
    private TUTFormation formation;

    /**
     * Leaves type, alignment, state and formation null and the numbers at 0.
     */
    public TUTObject() {
    }


    /**
     * Copies the five value fields from other. The formation link stays null.
     */
    public TUTObject(TUTObject other) {
        setupObject(other);
    }

    /**
     * Start height comes from random.randomFloat with bounds 1 and 2; speed delta stays 0 until
     * set.
     */
    public static TUTObject plasticBag(SHRRandom random) {
        TUTObject object = new TUTObject();
        object.type = TUTObjectType.TUTObjectTypeBag;
        object.alignment = TUTObjectAlignment.TUTObjectAlignmentMiddle;
        object.state = TUTObjectState.TUTObjectStateDefault;
        object.initialYPercentage = random.randomFloat(1, 2);
        return object;
    }

    public static TUTObject jellyFish() {
        TUTObject object = new TUTObject();
        object.type = TUTObjectType.TUTObjectTypeJellyFish;
        object.alignment = TUTObjectAlignment.TUTObjectAlignmentMiddle;
        object.state = TUTObjectState.TUTObjectStateDefault;
        return object;
    }

    public static TUTObject trawlerNet() {
        TUTObject object = new TUTObject();
        object.type = TUTObjectType.TUTObjectTypeTrawlerNet;
        object.alignment = TUTObjectAlignment.TUTObjectAlignmentTop;
        object.state = TUTObjectState.TUTObjectStateDefault;
        return object;
    }

    public static TUTObject bottomObstacle() {
        TUTObject object = new TUTObject();
        object.type = TUTObjectType.TUTObjectTypeBottomObstacle;
        object.alignment = TUTObjectAlignment.TUTObjectAlignmentBottom;
        object.state = TUTObjectState.TUTObjectStateDefault;
        return object;
    }

    public static TUTObject orb() {
        TUTObject object = new TUTObject();
        object.type = TUTObjectType.TUTObjectTypeOrb;
        object.alignment = TUTObjectAlignment.TUTObjectAlignmentMiddle;
        object.state = TUTObjectState.TUTObjectStateDefault;
        return object;
    }

    /**
     * Overwrites type, alignment, state, start height and speed delta. This object's own formation
     * link is kept.
     */
    public void setupObject(TUTObject other) {
        this.type = other.type;
        this.alignment = other.alignment;
        this.state = other.state;
        this.initialYPercentage = other.initialYPercentage;
        this.speedDelta = other.speedDelta;
    }

    public float getSpeedDelta() {
        return speedDelta;
    }

    public void setSpeedDelta(float speedDelta) {
        this.speedDelta = speedDelta;
    }

    public TUTFormation getFormation() {
        return formation;
    }

    public void setFormation(TUTFormation formation) {
        this.formation = formation;
    }

    public TUTObjectType getType() {
        return type;
    }

    public TUTObjectAlignment getAlignment() {
        return alignment;
    }

    public float getInitialYPercentage() {
        return initialYPercentage;
    }

    public TUTObjectState getState() {
        return state;
    }

    public void setState(TUTObjectState state) {
        this.state = state;
    }

    /**
     * Default until hit. TUTFormation reuses this enum for its group-wide state.
     */
    public enum TUTObjectState {
        TUTObjectStateDefault(0),
        TUTObjectStateHit(1);
        public int id;
        TUTObjectState(int id) {
            this.id = id;
        }
    }

    /**
     * Each type carries an id from 0 to 4; getById returns null for an unknown id.
     */
    public enum TUTObjectType {
        TUTObjectTypeBag(0),
        TUTObjectTypeJellyFish(1),
        TUTObjectTypeTrawlerNet(2),
        TUTObjectTypeBottomObstacle(3),
        TUTObjectTypeOrb(4);

        public int id;

        TUTObjectType(int id) {
            this.id = id;
        }

        public static TUTObjectType getById(int id) {
            for (TUTObjectType type : TUTObjectType.values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Trawler nets use Top, bottom obstacles use Bottom, and bags, jellyfish and orbs use Middle.
     */
    public enum TUTObjectAlignment {
        TUTObjectAlignmentBottom(0),
        TUTObjectAlignmentMiddle(1),
        TUTObjectAlignmentTop(2);

        public int id;

        TUTObjectAlignment(int id) {
            this.id = id;
        }
    }
}
