/*
 * Holds one problem's settings read from a plist dictionary: card count, odd flag, hints and
 * random flag. Once a round's state is set, it reports that round as a map of the question type
 * code and the card code. problemFromConfig builds a problem. setCurrentGameState must be called
 * before toMap, because toMap dereferences that state.
 */
package com.quamelio.peak.games.rfp.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.rfp.view.RFPRoundManager;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class RFPProblem implements SHRGameProblem {
    private static final String TAG = "RFPProblem";
    private int cards;
    private boolean odd;
    private int hints;
    private boolean random;

    private RFPRoundManager.RFPGameState currentGameState;

    /**
     * Source of the coin flip used in fromConfig when the odd flag is false.
     */
    private SHRRandom randomGenerator;

    private static final String CARDS_KEY = "number_cards";
    private static final String ODD_KEY = "odd";
    private static final String HINTS_KEY = "hints";
    private static final String RANDOM_KEY = "random";


    public RFPProblem(SHRRandom randomGenerator) {
        this.randomGenerator = randomGenerator;
    }

    public static RFPProblem problemFromConfig(SHRRandom randomGenerator, NSDictionary dic) {
        RFPProblem problem = new RFPProblem(randomGenerator);
        problem.fromConfig(dic);
        return problem;
    }

    /**
     * Reads the four keys through SHRPropertyListParser and returns this so the call can be
     * chained.
     */
    @Override
    public RFPProblem fromConfig(NSDictionary dic) {
        hints = SHRPropertyListParser.intFromDictionary(dic, HINTS_KEY);
        random = SHRPropertyListParser.booleanFromDictionary(dic, RANDOM_KEY);
        cards = SHRPropertyListParser.intFromDictionary(dic, CARDS_KEY);

        this.odd = SHRPropertyListParser.booleanFromDictionary(dic, ODD_KEY);

        // A false odd value from the config is not final: it is replaced by a coin flip. A config
        // with odd set to true always gives true, while false gives true about half the time.
        if (!this.odd) {
            this.odd = randomGenerator.nextBoolean();
        }

        return this;
    }

    private static final String TYPE_KEY = "type";
    private static final String EXERCISE_DATA_KEY = "exercise_data";

    @Override
    public Map<String, Object> toMap() {
        // type holds the question's two-character code, for example "01" for MAN_GLASSES.
        // exercise_data holds the card code from RFPCard.toStringCode.
        Map<String, Object> tmp = new HashMap<>();
        tmp.put(TYPE_KEY, currentGameState.getType().getTextualCode());

        PeakLog.debug(TAG, null, TYPE_KEY + ": " + tmp.get(TYPE_KEY));

        tmp.put(EXERCISE_DATA_KEY, currentGameState.getCard().toStringCode());

        PeakLog.debug(TAG, null, EXERCISE_DATA_KEY + ": " + tmp.get(EXERCISE_DATA_KEY));

        return tmp;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context c, NSDictionary dic) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    public void setCurrentGameState(RFPRoundManager.RFPGameState currentGameState) {
        this.currentGameState = currentGameState;
    }

    public int getCards() {
        return cards;
    }

    public boolean isOdd() {
        return odd;
    }

    public int getHints() {
        return hints;
    }

    public boolean isRandom() {
        return random;
    }
}
