/*
 * Holds one round's level and two cards: the current card and the card shown before it. The level
 * is read from the config dictionary, and fromConfig returns the same instance. setCurrentCard
 * shifts the old current card into lastCard, so both cards are set only after two calls. toMap
 * reads both cards, so calling it earlier throws NullPointerException. Both dictionary conversions
 * return null.
 */
package com.quamelio.peak.games.srb.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class SRBProblem implements SHRGameProblem {
    private static final String LEVEL_KEY = "level";

    private static final String FRONT_CARD_LEVEL_ID = "frontCardLevelID";
    private static final String FRONT_CARD_SHAPE_ID = "frontCardShapeID";
    private static final String FRONT_CARD_COLOUR_ID = "frontCardColourID";
    private static final String FRONT_CARD_ROTATION_ID = "frontCardRotationID";

    private static final String PREV_CARD_LEVEL_ID = "prevCardLevelID";
    private static final String PREV_CARD_SHAPE_ID = "prevCardShapeID";
    private static final String PREV_CARD_COLOUR_ID = "prevCardColourID";
    private static final String PREV_CARD_ROTATION_ID = "prevCardRotationID";

    private int level;
    private SRBCard lastCard;
    private SRBCard currentCard;

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        this.level = SHRPropertyListParser.intFromDictionary(config, LEVEL_KEY);
        return this;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        // not used for SRB
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(FRONT_CARD_LEVEL_ID, level);
        map.put(FRONT_CARD_SHAPE_ID, currentCard.getShape());
        map.put(FRONT_CARD_COLOUR_ID, currentCard.getColour());
        map.put(FRONT_CARD_ROTATION_ID, currentCard.getRotation());

        // The same level is written under the previous-card key, because both cards belong to this
        // one problem.
        map.put(PREV_CARD_LEVEL_ID, level);
        map.put(PREV_CARD_SHAPE_ID, lastCard.getShape());
        map.put(PREV_CARD_COLOUR_ID, lastCard.getColour());
        map.put(PREV_CARD_ROTATION_ID, lastCard.getRotation());

        return map;
    }

    public SRBCard getCurrentCard() {
        return currentCard;
    }

    public void setCurrentCard(SRBCard currentCard) {
        // This must run before the assignment below, or the previous card would be lost.
        this.lastCard = this.currentCard;
        this.currentCard = currentCard;
    }

    public SRBCard getLastCard() {
        return lastCard;
    }

    public int getLevel() {
        return level;
    }
}
