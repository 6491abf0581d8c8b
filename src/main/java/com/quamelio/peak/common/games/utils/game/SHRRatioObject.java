/*
 * Picks a random index with probability proportional to integer weights, which can come from a
 * list, an int array or a text such as "[1, 2, 3]". The weight total is summed once in the
 * constructor and reused by every draw. swapIndexes only reorders the weights, so the total stays
 * valid. The list constructor keeps the caller's list itself, and getRatioArray returns it, so
 * changing values through either leaves the stored total stale.
 */
package com.quamelio.peak.common.games.utils.game;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SHRRatioObject {
    private int totalRatioCount = 0; // total weight of all objects added together.
    private List<Integer> ratioArray;

    private Random rand;

    public SHRRatioObject(List<Integer> ratioInput) {
        ratioArray = ratioInput;

        for (Integer value : ratioArray) {
            totalRatioCount += value;
        }
        rand = new Random();
    }

    public SHRRatioObject(int[] ratioInput) {
        this(getRatioFromArray(ratioInput));
    }

    public SHRRatioObject(String ratioString) {
        this(getRatioFromString(ratioString));
    }
              
    private static List<Integer> getRatioFromString(final String ratioString) {
        // Strips brackets, braces, parentheses and spaces, then splits on commas: "[1, 0, 3]"
        // becomes [1, 0, 3]. An empty or non-numeric part throws NumberFormatException.
        final String tmp = ratioString.replaceAll("[\\[\\]{}() ]", "");
        final String[] splited = tmp.split(",");
        final List<Integer> ratioArray = new ArrayList<>();
        for (final String s : splited) {
            ratioArray.add(Integer.parseInt(s));
        }
        return ratioArray;
    }
    
    private static List<Integer> getRatioFromArray(final int[] array) {
    	final List<Integer> ratioArray = new ArrayList<>();
        for (final int s : array) {
            ratioArray.add(s);
        }
        return ratioArray;
    }
    
    public int returnRandomValue() {

        // nextInt throws IllegalArgumentException when the total is 0, so at least one positive
        // weight is needed.
        int randomNumber = rand.nextInt(totalRatioCount); // 0 to totalRatioCount - 1

        Log.d("DEBUG", "Random: " + randomNumber);

        int totalCount = 0;

        // Walks the running sum and returns the first index whose sum exceeds the draw. For
        // weights [2, 0, 3], draws 0–1 give 0 and draws 2–4 give 2, while the zero weight is never
        // chosen.
        for (int i = 0; i < ratioArray.size(); i++) {
            totalCount += ratioArray.get(i);
            if (randomNumber < totalCount) {
                return i;
            }
        }
        // Reached only if the list was changed after the total was summed, because the final
        // running sum otherwise equals the total.
        return 0;
    }

    /**
     * Exchanges two weights in place; the total stays valid, but later draws follow the new order.
     */
    public void swapIndexes(int idx1, int idx2) {

        int val1 = ratioArray.get(idx1);
        int val2 = ratioArray.get(idx2);

        Log.d("DEBUG", "BEFORE Idx1: " + ratioArray.get(idx1) + " idx2: " + ratioArray.get(idx2));

        ratioArray.set(idx1, val2);
        ratioArray.set(idx2, val1);

        Log.d("DEBUG", "AFTER  Idx1: " + ratioArray.get(idx1) + " idx2: " + ratioArray.get(idx2));
    }

    /**
     * Counts strictly positive weights; zero and negative weights are not counted as active.
     */
    public int getNumberActiveRatios() {
        int numberActive = 0;

        for (Integer value : ratioArray) {
            if (value > 0) {
                numberActive++;
            }
        }
        return numberActive;
    }

    public List<Integer> getActiveRatioIndexes() {
        List<Integer> activeRatios = new ArrayList<>();
        int idx = 0;
        for (Integer value : ratioArray) {
            if (value > 0) {
                activeRatios.add(idx);
            }
            idx++;
        }

        return activeRatios;
    }

    public int getTotalRatioCount() {
        return totalRatioCount;
    }

    public List<Integer> getRatioArray() {
        return ratioArray;
    }

    public int getRatio(int i) {
        return ratioArray.get(i);
    }

    public int size() { return ratioArray.size(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < ratioArray.size(); i++) {
            sb.append(ratioArray.get(i));
            // Produces comma-separated weights without brackets, a form that getRatioFromString
            // parses back.
            if (i != ratioArray.size() - 1) sb.append(",");
        }
        return sb.toString();
    }
}
