/*
 * Builds one LTH round from a property-list config. It parses the ball count, value range,
 * content-type weights and irrelevant-ball odds, then rolls the random choices. It keeps a
 * shuffled list of ball values plus an ascending copy. fromConfig must run before any getter or
 * toMap, since it fills the lists and contentType they read. getRoundType relies on the
 * frequencies and numBalls that fromConfig has already set. toMap reports the shuffled order and
 * the rolled choices; the plist conversions return null.
 */
package com.quamelio.peak.games.lth.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LTHProblem implements SHRGameProblem {

    private static final String kLTNConfigMinValueKey = "min_value";
    private static final String kLTNConfigMaxValueKey = "max_value";
    private static final String kLTHConfigNumbersAsLetters = "numbers_as_letters";
    private static final String kLTHConfigTypeFreq = "type_frequency";
    private static final String kLTHConfigNumberBallsKey = "number_balls";
    private static final String kLTHConfigIrrelevant = "irrelevant_frequency";

    private boolean numbersAsLetters;
    private boolean irrelevantBall;

    private int     numBalls;
    private List<Integer> numberList;
    private LinkedList<Integer> sortedNumbers = new LinkedList<Integer>();

    private int     numberFrequency;
    private int     letterFrequency;
    private int     sideFrequency;
    private int     diceFrequency;
    private LTHBallContents     contentType;

    private String roundType;

    public LTHProblem() {
    }
    
    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary dictionary) {

        //Parse values
        numBalls = SHRPropertyListParser.intFromDictionary(dictionary, kLTHConfigNumberBallsKey);
        int minValue = SHRPropertyListParser.intFromDictionary(dictionary, kLTNConfigMinValueKey);
        int maxValue = SHRPropertyListParser.intFromDictionary(dictionary, kLTNConfigMaxValueKey);
        numbersAsLetters = SHRPropertyListParser.booleanFromDictionary(dictionary, kLTHConfigNumbersAsLetters, false);
        int irrelevant = SHRPropertyListParser.intFromDictionary(dictionary, kLTHConfigIrrelevant);
        String frequencyString = SHRPropertyListParser.stringFromDictionary(dictionary, kLTHConfigTypeFreq);

        // Needs at least five comma-separated integers, read in the order numbers, letters, -,
        // sides, dice; fewer entries throw ArrayIndexOutOfBoundsException and a non-number throws
        // NumberFormatException.
        String  frequencies[] = frequencyString.split(",");
        numberFrequency = Integer.valueOf(frequencies[0]);
        letterFrequency = Integer.valueOf(frequencies[1]);
        Integer.valueOf(frequencies[2]); // third frequency is parsed but not used
        sideFrequency = Integer.valueOf(frequencies[3]);
        diceFrequency = Integer.valueOf(frequencies[4]);

        Random random = new Random();

        // nextInt(100) gives 0 to 99, so irrelevant works as a percentage: 25 marks about a
        // quarter of rounds, 0 none, 100 or more all.
        if(random.nextInt(100) < irrelevant) {
            irrelevantBall = true;
        }

        // Even when the config allows words, they are kept only when nextInt(10) returns 9, about
        // one round in ten; otherwise the flag is cleared.
        if(numbersAsLetters) {
            if(random.nextInt(10) != 9) {
                numbersAsLetters = false;
            } else {
                roundType = "Numbers as words";
            }
        }

        contentType = getRoundType();

        //Create list of balls
        numberList = new ArrayList<Integer>();
        // Only Numbers rounds keep the configured range; other types take the enum's range, e.g.
        // Dice gives 1 to 9.
        if(contentType != LTHBallContents.LTHBallContentsNumbers ){
            minValue = contentType.minValue;
            maxValue = contentType.maxValue;
        }

        for(int i=minValue; i<= maxValue; i++) {
            numberList.add(i);
        }

        //Shuffle ball list
        Collections.shuffle(numberList);

        // This runs after getRoundType, so the sides check there saw the configured count. The
        // field itself is lowered, so getNumBalls reports the reduced count.
        if(irrelevantBall){
            this.numBalls--;
        }

        // Trims from the end until numBalls values remain, e.g. nine shuffled dice values with
        // numBalls 5 keep the first five. A range with fewer values than numBalls is left whole.
        for(int i = numberList.size()-1; i > numBalls-1; i--) {
            numberList.remove(i);
        }

        // toSort is a copy, so numberList keeps its shuffled order and ball_order is reported
        // unsorted.
        List<Integer> toSort = new ArrayList<Integer>(numberList);
        Collections.sort(toSort);
        sortedNumbers.addAll(toSort);

        return this;
    }

    private LTHBallContents getRoundType() {
        Random random = new Random();
        int randomValue = random.nextInt(100);

        // Weights become cumulative ceilings checked as numbers, letters, dice, sides. E.g.
        // 40,20,x,10,20 gives numbers below 40, letters below 60, dice below 80, sides below 90;
        // values 90 to 99 give sizes.
        int numberCeil = numberFrequency;
        int letterCeil = numberCeil + letterFrequency;
        int diceCeil = letterCeil + diceFrequency;
        int sideCeil = diceCeil + sideFrequency;

        if (randomValue < numberCeil) {
            roundType = "Numbers";
            return LTHBallContents.LTHBallContentsNumbers;
        } else if (randomValue < letterCeil) {
            roundType = "Letters";
            return LTHBallContents.LTHBallContentsLetters;
        } else if (randomValue < diceCeil) {
            roundType = "Dice";
            return LTHBallContents.LTHBallContentsDice;
        } else if (randomValue < sideCeil) {
            // The Sides range 1 to 5 holds five values, so with six or more balls the round falls
            // back to Numbers.
            if (numBalls < 6) {
                roundType = "Sides";
                return LTHBallContents.LTHBallContentsSides;
            } else {
                roundType = "Numbers";
                return LTHBallContents.LTHBallContentsNumbers;
            }
        } else {
            roundType = "Sizes";
            return LTHBallContents.LTHBallContentsSizes;
        }
    }

    @Override
    public NSDictionary toDictionary() {
        return null;    //Not necessary
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> toMap = new HashMap<String, Object>();

        StringBuilder orderString = new StringBuilder();
        // Joins values in shuffled order with commas, e.g. "7,2,5".
        for(Integer k : numberList){
            if(orderString.length() > 0){
                orderString.append(",");
            }
            orderString.append(k.toString());
        }

        // Uses the list size, which can be below the configured count when the range is short or a
        // slot went to the irrelevant ball.
        toMap.put("number_balls", numberList.size());
        toMap.put("irrelevant_ball", irrelevantBall);
        toMap.put("ball_order", orderString.toString());
        toMap.put("numbers_as_words", numbersAsLetters);
        toMap.put("round_type", roundType);

        return toMap;
    }

    /* Getters */

    public int getNumBalls() {
        return numBalls;
    }

    public List<Integer> getNumberList() {
        // Returns the live list in shuffled order, not a copy.
        return numberList;
    }

    /**
     * Returns a list of the desired balls list sorted in ascending order
     * @return sorted balls ascending
     */
    public LinkedList<Integer> getSortedNumbers() {
        return sortedNumbers;
    }

    public LTHBallContents getContentType() {
        return contentType;
    }

    public boolean isNumbersAsLetters() {
        return numbersAsLetters;
    }

    public boolean isIrrelevantBall() {
        return irrelevantBall;
    }
}
