/*
 * Picks a random index with chance weighted by a list of integer weights read from a plist array.
 * The constructor parses each array element into a weight and keeps their sum. returnRandomValue
 * draws a value from 1 to that sum through WIZModuleManager and walks the running total until it
 * reaches the draw.
 */
package com.quamelio.peak.games.wiz.dashboard.model.loot;

import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.dd.plist.NSArray;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.List;

public class BBRatioObject {
    private List<Integer> ratioArray;
    private int totalRatioCount;

    public BBRatioObject(NSArray array) {
        ratioArray = new ArrayList<>();
        totalRatioCount = 0;

        NSObject[] ratios = array.getArray();

        for (NSObject ratio: ratios) {
            // Each element goes through its string form, so an element whose text is not an
            // integer throws NumberFormatException.
            ratioArray.add(Integer.valueOf(String.valueOf(ratio)));
        }

        for (int i = 0; i < ratioArray.size(); i++) {
            totalRatioCount = totalRatioCount + ratioArray.get(i);
        }

    }

    // Methods
    public int returnRandomValue() {

        int randomValue =  bbRatioRandom(1, totalRatioCount);
        int tempValue = 0;

        // Example: weights [2, 5, 3] give a total of 10, and a draw of 7 passes running totals 2
        // and then 7, so index 1 is returned; each index wins in proportion to its weight.
        for (int i = 0; i < ratioArray.size(); i++) {
            tempValue += ratioArray.get(i);

            if (randomValue <= tempValue) {
                return i;
            }
        }

        // Index 0 is returned when no cumulative sum reaches the draw.
        return 0;
    }

    // Private Methods
    private int bbRatioRandom(int min, int max) {
        return WIZModuleManager.randomIntInRange(min, max);
    }

    private void swapIndexes(int index1, int index2) {

        int value1 = ratioArray.get(index1);
        int value2 = ratioArray.get(index2);

        ratioArray.set(index2, value1);
        ratioArray.set(index1, value2);
    }

}
