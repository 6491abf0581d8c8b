/*
 * Holds a list of integer weights and draws a random index, each index taking a share of draws
 * equal to its weight over the total. Weights come from an int array, a list or text such as
 * "[0,1,1]"; their sum is computed once in the constructor and bounds every draw. swapIndexes
 * reorders weights in place without changing that sum, and toString writes them in a form the
 * String constructor accepts.
 */
package com.quamelio.peak.game.core.utils.game;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Class to handle the creation of ratios from given arrays of integers and the random
 * given based off the total sum of the ratio and the values within it.
 *
 * example ratio [0,1,1]
 */
public class SHRRatioObject {

	public List<Integer> ratioArray;
	public int totalRatioCount = 0;
	public Random rand;

	public SHRRatioObject(int[] ratioArray) {
		this(getRatioFromArray(ratioArray));
	}

	public SHRRatioObject(String ratioString) {
		this(getRatioFromString(ratioString));
	}

	public SHRRatioObject(List<Integer> ratioArray) {
		// The list is kept, not copied, so changes by the caller or by swapIndexes are shared both
		// ways.
		this.ratioArray = ratioArray;

		for (Integer ratio : this.ratioArray) {
			// Summed only here; editing the list from getRatioArray afterwards leaves the total
			// unchanged.
			totalRatioCount += ratio;
		}

		rand = new Random();
	}

	/**
	 * Returns a list of array indexes that have a ratio value > 0
	 */
	public List<Integer> getActiveRatioIndexes() {
		List<Integer> result = new ArrayList<Integer>();

		int i = 0;
		for (int ratio : ratioArray) {
			if (ratio > 0) {
				result.add(i);
			}
			i++;
		}

		return result;
	}

	public static List<Integer> getRatioFromArray(int ratio[]) {
		List<Integer> result = new ArrayList<Integer>();

		for (int i = 0; i < ratio.length; i++) {
			result.add(ratio[i]);
		}

		return result;
	}

	public static List<Integer> getRatioFromString(String inputString) {
		// Brackets, braces, parentheses and spaces are removed first: "[0, 1, 1]" becomes "0,1,1"
		// and parses to [0, 1, 1]; an empty value, as in "1,,2", throws NumberFormatException.
		inputString = inputString.replaceAll("[\\[\\]{}() ]", "");
		String ratioValues[] = inputString.split(",");
		List<Integer> result = new ArrayList<Integer>();

		for (String ratioVal : ratioValues) {
			result.add(Integer.parseInt(ratioVal));
		}
		return result;
	}

	public int getNumberActiveRatios() {
		int counter = 0;
		for (Integer ratio : ratioArray) {
			if (ratio > 0) {
				counter += 1;
			}
		}
		return counter;
	}

	public int getRatio(int index) {
		return ratioArray.get(index);
	}

	public List<Integer> getRatioArray() {
		return ratioArray;
	}

	public int getTotalRatioCount() {
		return totalRatioCount;
	}

	public int returnRandomValue() {
		// nextInt needs a positive bound, so a total of 0 throws IllegalArgumentException. For
		// [0,1,1] the total is 2: random 0 stops at index 1 (count 1) and random 1 at index 2
		// (count 2); a zero weight never owns a value.
		int random = rand.nextInt(totalRatioCount);
		Log.d("DEBUG", "Random: " + random);

		int count = 0;
		for (int i = 0; i < ratioArray.size(); i++) {
			count += ratioArray.get(i);
			if (random < count) {
				return i;
			}
		}

		return 0;
	}

	public int size() {
		return ratioArray.size();
	}

	public void swapIndexes(int idx1, int idx2) {
		int temp1 = ratioArray.get(idx1);
		int temp2 = ratioArray.get(idx2);

		Log.d("DEBUG", "BEFORE Idx1: " + ratioArray.get(idx1) + " idx2: " + ratioArray.get(idx2));
		ratioArray.set(idx1, temp2);
		ratioArray.set(idx2, temp1);
		Log.d("DEBUG", "AFTER  Idx1: " + ratioArray.get(idx1) + " idx2: " + ratioArray.get(idx2));
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < ratioArray.size(); i++) {
			result.append(ratioArray.get(i));
			if (i != ratioArray.size() - 1) {
				result.append(",");
			}
		}
		return result.toString();
	}
}
