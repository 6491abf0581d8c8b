/*
 * Turns a rules dictionary into random draws of card attributes. The constructor reads seven
 * bracketed, comma-separated lists from the dictionary. Four of them are weight lists (shape,
 * direction, colour, negative), and their sums are cached. The other three are value lists
 * (quantity, speed, size). The weighted getters return a 1-based index with probability
 * proportional to its weight. The value getters return a uniformly chosen listed value. All draws
 * share one Random instance, and the lists are not changed after construction.
 */
package com.quamelio.peak.games.spi.model;

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SPIRatio {
    private static final String kSPIShapeKey = "shapeSelectionRatio";
    private static final String TAG = "SPIRation";
    private static final String kSPIDirectionKey = "directionSelectionRatio";
    private static final String kSPIColourKey = "colourSelectionRatio";
    private static final String kSPIQuantityKey = "quantityValues";
    private static final String kSPISpeedKey = "speedValues";
    private static final String kSPISizeKey = "sizeValues";
    private static final String kSPINegativeKey = "negativeRatio";
    private NSDictionary config;
    /**
     * A single Random serves every getter, so the draws for one card come from one sequence.
     */
    private Random rand = new Random();
    private List<String> shapeProbs;
    private List<String> directionProbs;
    private List<String> colourProbs;
    private List<String> speedArray;
    private List<String> sizeArray;
    private List<String> quantityArray;
    private List<String> negativeProbs;

    /**
     * Each cached total must be positive, because the weighted getters pass it to Random.nextInt,
     * which throws IllegalArgumentException for zero or a negative bound.
     */
    private int shapeProbTotal;
    private int directionProbsTotal;
    private int colourProbsTotal;
    private int negativeProbsTotal;

    public SPIRatio(NSDictionary configDictionary) {
        this.config = configDictionary;
        this.shapeProbs = new ArrayList<String>();
        this.directionProbs = new ArrayList<String>();
        this.colourProbs = new ArrayList<String>();
        this.speedArray = new ArrayList<String>();
        this.sizeArray = new ArrayList<String>();
        this.quantityArray = new ArrayList<String>();
        this.negativeProbs = new ArrayList<String>();

        Collections.addAll(shapeProbs, stringArray(kSPIShapeKey));
        this.shapeProbTotal = setValue(shapeProbs);
        PeakLog.debug(TAG, null, "Ratio shape prob total: " + this.shapeProbTotal);

        Collections.addAll(directionProbs, stringArray(kSPIDirectionKey));
        this.directionProbsTotal = setValue(directionProbs);
        PeakLog.debug(TAG, null, "Ratio direction prob total: " + this.directionProbsTotal);

        Collections.addAll(colourProbs, stringArray(kSPIColourKey));
        this.colourProbsTotal = setValue(colourProbs);
        PeakLog.debug(TAG, null, "Ratio colours prob total: " + this.colourProbsTotal);

        Collections.addAll(negativeProbs, stringArray(kSPINegativeKey));
        this.negativeProbsTotal = setValue(negativeProbs);
        PeakLog.debug(TAG, null, "Ratio negative prob total: " + this.negativeProbsTotal);

        Collections.addAll(speedArray, stringArray(kSPISpeedKey));

        Collections.addAll(sizeArray, stringArray(kSPISizeKey));

        Collections.addAll(quantityArray, stringArray(kSPIQuantityKey));
    }

    /**
     * Sums a weight list. Entries must be bare integers: Integer.valueOf throws
     * NumberFormatException on input such as " 2" with a leading space, or on an empty string.
     */
    private int setValue(List<String> probs) {
        int total = 0;
        for(String s : probs) {
            total += (Integer.valueOf(s)).intValue();
        }
        return total;
    }

    /**
     * Expects a value such as "[3,1,2]". The first and last characters are dropped, and the rest
     * is split on commas into "3", "1" and "2". An empty list "[]" yields one empty string, which
     * later fails to parse.
     */
    private String[] stringArray(String key) {
        String string = SHRPropertyListParser.stringFromDictionary(this.config, key);

        // strip the surrounding brackets before splitting the list
        string = string.substring(1, string.length() - 1);
        return string.split(",");
    }

    /**
     * Weighted pick. Example: with weights [3,1,2], the total is 6. A target of 1 to 3 returns 1,
     * a target of 4 returns 2 (running totals 3, then 4), and a target of 5 to 6 returns 3.
     */
    public int getNewShape() {
        int output = 0;

        // Adding 1 makes the target range 1 to total, so the >= test below gives each index odds
        // of weight/total. An entry with weight 0 can never be picked.
        int target = this.rand.nextInt(this.shapeProbTotal) + 1;

        int total = 0;
        for (int i = 0; i < this.shapeProbs.size(); i++) {
            total += Integer.valueOf(this.shapeProbs.get(i)).intValue();

            if (total >= target) {
                output = i + 1;
                PeakLog.debug(TAG, null, "return shape: " + output);
                break;
            }
        }

        // The loop always breaks before the list runs out, because the final running total equals
        // the cached total and the target never exceeds it.
        return output;
    }

    /**
     * Uses the same weighted scheme as getNewShape, applied to the colour weights.
     */
    public int getNewColour() {
        int output = 0;


        int target = this.rand.nextInt(this.colourProbsTotal) + 1;


        int total = 0;
        for (int i = 0; i < this.colourProbs.size(); i++) {
            total += Integer.valueOf(this.colourProbs.get(i)).intValue();

            if (total >= target) {
                output = i + 1;
                PeakLog.debug(TAG, null, "return colour: " + output);
                break;
            }
        }

        return output;
    }

    /**
     * Uniform pick that returns the listed value itself, not an index. For example, the list [2,4]
     * returns 2 or 4 with equal odds.
     */
    public int getNewQuantity() {
        return Integer.valueOf(this.quantityArray.get(this.rand.nextInt(this.quantityArray.size()))).intValue();
    }

    /**
     * Uses the same weighted scheme as getNewShape, applied to the direction weights, and returns
     * a 1-based rotation index.
     */
    public int getNewRotation() {
        int output = 0;


        int target = this.rand.nextInt(this.directionProbsTotal) + 1;


        int total = 0;
        for (int i = 0; i < this.directionProbs.size(); i++) {
            total += Integer.valueOf(this.directionProbs.get(i)).intValue();

            if (total >= target) {

                output = i + 1;
                PeakLog.debug(TAG, null, "return direction: " + output);
                break;
            }
        }

        return output;
    }

    /**
     * Uniform pick that returns the listed speed value itself.
     */
    public int getNewSpeed() {
        return Integer.valueOf(this.speedArray.get(this.rand.nextInt(this.speedArray.size()))).intValue();
    }

    /**
     * Uniform pick that returns the listed size value itself.
     */
    public int getNewSize() {
        return Integer.valueOf(this.sizeArray.get(this.rand.nextInt(this.sizeArray.size()))).intValue();
    }

    /**
     * Returns a 1-based index. SPIStatement treats only 1 as affirmative, so the first weight
     * divided by the total is the chance of an affirmative claim. For example, [7,3] gives 70
     * percent.
     */
    public int getNewNegative() {
        int output = 0;


        int target = this.rand.nextInt(this.negativeProbsTotal) + 1;

        int total = 0;
        for (int i = 0; i < this.negativeProbs.size(); i++) {
            total += Integer.valueOf(this.negativeProbs.get(i)).intValue();

            if (total >= target) {
                output = i + 1;
                PeakLog.debug(TAG, null, "return negative: " + output);
                break;
            }

        }
        return output;
    }
}
