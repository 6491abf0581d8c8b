/*
 * Builds one round's card comparison. It keeps a history of back cards, newest first, and draws a
 * front card that either repeats the last history card's type or takes a different type from 1 to
 * 5. fromConfig reads back, fills the history on first use and then picks the front card.
 * doesFrontMatchPrev and toMap compare that front card with history entry back-1. The game node
 * shares the history list through setPreviousCards and getPreviousCards and shifts it between
 * rounds.
 */
package com.quamelio.peak.games.rus.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class RUSProblem implements SHRGameProblem {
    private static final int MIN_TYPE_VARIATION = 1;
    private static final int MAX_TYPE_VARIATION = 5;
    /**
     * push adds at the head, so index 0 is the newest card and the last index the oldest.
     */
    private LinkedList<RUSCard> previousCards;
    private int back;
    private SHRRandom randomGenerator;

    private RUSCard frontCard;

    public RUSProblem(SHRRandom rd){
        randomGenerator = rd;
        previousCards = new LinkedList<>();
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        // back must be read before initializeCards, which uses it as the card count. With back
        // below 1 the history stays empty and getLast has no card to return.
        back = SHRPropertyListParser.intFromDictionary(config, "back");

        if(previousCards.isEmpty()){
            initializeCards();
        }

        // When nextBoolean is true the front card copies the last, oldest history type, so the
        // answer is a match. Otherwise the exclusion makes it a sure mismatch.
        if(randomGenerator.nextBoolean()){
            frontCard = new RUSCard((previousCards.getLast().getTypeID()));
        } else {
            frontCard = new RUSCard(randomNumberWithExclusion(MIN_TYPE_VARIATION, MAX_TYPE_VARIATION, previousCards.getLast().getTypeID()));
        }
        return this;
    }

    private void initializeCards(){
        previousCards = new LinkedList<>();
        for(int i = 0; i < back; i++) {
            // History cards take types 1 to 4, from nextInt(4) + 1.
            previousCards.push(new RUSCard(randomGenerator.nextInt(4) + 1));
        }
    }

    /**
     * Draws from max - min values and steps over exclude. For min 1, max 5 and exclude 3:
     * nextInt(4) gives 0 to 3, shifted to 1 to 4, and 3 or 4 become 4 or 5, so the result is one
     * of 1, 2, 4, 5.
     */
    private int randomNumberWithExclusion(int min, int max, int exclude){
        int random = randomGenerator.nextInt(max - min) + min;
        if(exclude <= random) random++;
        return random;
    }

    /**
     * Once the history holds back cards, index back-1 is the oldest entry. With back 2 and history
     * [A, B], the front card matches when its type equals B's.
     */
    public boolean doesFrontMatchPrev(){
        return frontCard.getTypeID() == previousCards.get(back-1).getTypeID();
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("frontCardTypeID", frontCard.getTypeID());
        map.put("prevCardTypeID", previousCards.get(back-1).getTypeID());
        return map;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    /**
     * Returns the same list object, so the node's shifts in endRound act on this history.
     */
    public LinkedList<RUSCard> getPreviousCards() {
        return this.previousCards;
    }

    public void setPreviousCards(LinkedList<RUSCard> prev){
        this.previousCards = prev;
    }

    public RUSCard getFrontCard(){
        return this.frontCard;
    }

    public int getBack(){ return this.back; };

    public static int getMaxTypeVariation() {
        return MAX_TYPE_VARIATION;
    }

    public static int getMinTypeVariation() {
        return MIN_TYPE_VARIATION;
    }
}
