/*
 * Groups TUTObjects that share a start height, a speed delta and a state. createBagFormation
 * copies a template bag five times, links each copy back to the formation and takes the template's
 * speed delta. createJellyFishFormation picks a weighted random formation type and creates that
 * many jellyfish. The jellyfish are not linked back to the formation. The constructor draws the
 * start height once, so every formation gets its own value.
 */
package com.quamelio.peak.games.tut.model;

import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.games.utils.random.SHRRandom;

import java.util.ArrayList;
import java.util.List;

public class TUTFormation {

    /**
     * Stays null when a jellyfish formation's random id matches no type.
     */
    private List<TUTObject> objects;

    private TUTFormationType formationType;
    private TUTObject.TUTObjectState state;

    private boolean isBagFormation;
    private float initialYPercentage;
    /**
     * Set only by createBagFormation; jellyfish formations keep 0 until setSpeedDelta is called.
     */
    private float speedDelta;

    public TUTFormation(SHRRandom random) {
        // Drawn from random.randomFloat with bounds 1 and 2.
        this.initialYPercentage = random.randomFloat(1, 2);
    }

    public static TUTFormation createBagFormation(TUTObject object, SHRRandom random) {
        TUTFormation formation = new TUTFormation(random);
        formation.formationType = TUTFormationType.TUTFormationTypeSmallSquare;
        formation.state = TUTObject.TUTObjectState.TUTObjectStateDefault;
        formation.isBagFormation = true;
        formation.speedDelta = object.getSpeedDelta();
        formation.objects = new ArrayList<TUTObject>();
        int size = 5;
        for (int i = 0; i < size; i++) {
            // The copy constructor does not copy the formation link, so each copy is linked here.
            TUTObject obj = new TUTObject(object);
            obj.setFormation(formation);
            formation.objects.add(obj);
        }
        return formation;
    }

    public static TUTFormation createJellyFishFormation(SHRRandom random) {
        TUTFormation formation = new TUTFormation(random);
        // getById returns null for an unknown id. In that case formationType and objects both stay
        // null, and callers must check for this.
        formation.formationType = TUTFormationType.getById(formation.generateRandomFormation());
        formation.state = TUTObject.TUTObjectState.TUTObjectStateDefault;
        formation.isBagFormation = false;
        if (formation.formationType != null) {
            int size = formation.getFormationSize(formation.formationType);
            formation.objects = new ArrayList<TUTObject>();
            for (int i = 0; i < size; i++) {
                TUTObject obj = TUTObject.jellyFish();
                formation.objects.add(obj);
            }
        }
        return formation;
    }

    private int generateRandomFormation() {
        // A new ratio object is built from the weight table on each call.
        SHRRatioObject obj = new SHRRatioObject(TUTConstants.TUT_JELLYFISH_FORMATION_PROBABILITY);
        return obj.returnRandomValue();
    }

    /**
     * Maps a type to its object count; for example Rainbow gives 9 and Line gives 8. Any case not
     * listed gives 0. The caller checks for a null type before calling.
     */
    private int getFormationSize(TUTFormationType type) {
        switch (type) {
            case TUTFormationTypeSmallSquare:
                return 4;
            case TUTFormationTypeBigSquare:
                return 9;
            case TUTFormationTypeRect:
                return 8;
            case TUTFormationTypeDiagonalUp:
                return 7;
            case TUTFormationTypeDiagonalDown:
                return 7;
            case TUTFormationTypeLine:
                return 8;
            case TUTFormationTypeRainbow:
                return 9;
        }
        return 0;
    }

    public List<TUTObject> getObjects() {
        return objects;
    }

    public boolean isBagFormation() {
        return isBagFormation;
    }

    public TUTFormationType getFormationType() {
        return formationType;
    }

    public float getInitialYPercentage() {
        return initialYPercentage;
    }

    public float getSpeedDelta() {
        return speedDelta;
    }

    public void setSpeedDelta(float speedDelta) {
        this.speedDelta = speedDelta;
    }

    public TUTObject.TUTObjectState getState() {
        return state;
    }

    public void setState(TUTObject.TUTObjectState state) {
        this.state = state;
    }

    /**
     * Each type carries an id from 0 to 6; getById resolves ids by scanning the values.
     */
    public enum TUTFormationType {

        TUTFormationTypeSmallSquare(0),
        TUTFormationTypeLine(1),
        TUTFormationTypeBigSquare(2),
        TUTFormationTypeRect(3),
        TUTFormationTypeRainbow(4),
        TUTFormationTypeDiagonalDown(5),
        TUTFormationTypeDiagonalUp(6);

        public int id;

        TUTFormationType(int id) {
            this.id = id;
        }

        /**
         * Linear scan over all values; returns null when no type has the id.
         */
        public static TUTFormationType getById(int id) {
            for (TUTFormationType type : TUTFormationType.values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }
    }
}
