/*
 * Builds one round's question: a previous card, and a front card that has an even chance of
 * sharing the previous card's type ID. The caller hands in the list of previous cards before
 * calling fromConfig; if that list is empty, fromConfig replaces it with a freshly seeded list, so
 * the caller must read it back with getPreviousCards. The match check and the analytics map both
 * use the card at index back minus one.
 */
package com.quamelio.peak.games.rbp.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

public class RBPProblem implements SHRGameProblem {

    private static final int maxTypeVariation = 3;
    private static final int minTypeVariation = 1;

    private LinkedList<RBPCard> previousCards;
    private RBPCard frontCard;
    private int back = 1;

    private Random random = new Random();

    public RBPProblem() {
        previousCards = new LinkedList<>();
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {

        //choose the first cards
        if (previousCards.isEmpty()) {
            initializeCards();
        }

        // Zero keeps the previous card's type and one picks a different type, so about half of all
        // rounds are a match.
        int result = random.nextInt(2);
        switch (result) {
            case 0:
                frontCard = new RBPCard(previousCards.getLast().getTypeID());
                break;
            case 1:
            default:
                frontCard = new RBPCard(randomNumberWithExclusion(minTypeVariation, maxTypeVariation, previousCards.getLast().getTypeID()));
                break;
        }

        return this;
    }

    private void initializeCards() {

        previousCards = new LinkedList<>();
        for (int i = 0; i < back; i++) {
            // Seed type IDs come from nextInt(2) + 1, so they are 1 or 2.
            previousCards.push(new RBPCard((random.nextInt(2) + 1)));
        }

    }

    /**
     * Generates a random number between min and max, with the exclusion of the exclude value
     *
     * @param min
     * @param max
     * @param exclude exclude a value (no result will have this value)
     * @return random value
     */
    private int randomNumberWithExclusion(int min, int max, int exclude) {
        // nextInt(max - min) + min gives a value from min to max - 1, and any value at or above
        // exclude moves up by one, so the excluded value is skipped and max becomes reachable;
        // with min 1, max 3 and exclude 2, a draw of 1 stays 1 and a draw of 2 becomes 3.
        int result = random.nextInt(max - min) + min;
        if (exclude > result) {
            return result;
        } else {
            return result + 1;
        }
    }

    public boolean doesFrontMatchPrev() {
        return (frontCard.getTypeID() == previousCards.get(back - 1).getTypeID());
    }


    /**
     * Generates the prepared dictionary to send as custom analytics
     *
     * @return hashmap with the analytics
     */
    @Override
    public Map<String, Object> toMap() {

        Map<String, Object> problemMap = new HashMap<>();
        problemMap.put("frontCardTypeID", frontCard.getTypeID());
        problemMap.put("prevCardTypeID", previousCards.get(back - 1).getTypeID());

        return problemMap;

    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary savedInstanceState) {
        return null;
    }

    public LinkedList<RBPCard> getPreviousCards() {
        return previousCards;
    }

    public void setPreviousCards(LinkedList<RBPCard> previousCards) {
        this.previousCards = previousCards;
    }

    public RBPCard getFrontCard() {
        return frontCard;
    }

    public int getBack() {
        return back;
    }

    public static int getMaxTypeVariation() {
        return maxTypeVariation;
    }

    public static int getMinTypeVariation() {
        return minTypeVariation;
    }
}
