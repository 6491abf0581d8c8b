/*
 * Holds one card: whether the man and the woman each wear glasses and look happy, plus which of
 * them is drawn first. A card is built directly or from five random booleans. toString gives a
 * readable description, and toStringCode gives a compact code matching the RFPQuestionType codes.
 */
package com.quamelio.peak.games.rfp.model;

import com.quamelio.peak.common.games.utils.random.SHRRandom;

public class RFPCard {

	boolean manGlasses;
	boolean manHappy;
	boolean womanGlasses;
	boolean womanHappy;

	/**
	 * When true, RFPCardSprite puts the man in the left slot and the woman in the right; when
	 * false, they swap.
	 */
	boolean manFirst;

	public RFPCard(boolean manGlasses, boolean manHappy, boolean womanGlasses, boolean womanHappy, boolean manFirst) {
		this.manGlasses = manGlasses;
		this.manHappy = manHappy;
		this.womanGlasses = womanGlasses;
		this.womanHappy = womanHappy;

		this.manFirst = manFirst;
	}

	public static RFPCard generateRandomCard(SHRRandom randomGenerator) {
		return new RFPCard(
				randomGenerator.nextBoolean(),
				randomGenerator.nextBoolean(),
				randomGenerator.nextBoolean(),
				randomGenerator.nextBoolean(),
				randomGenerator.nextBoolean()
		);
	}

	public boolean isManGlasses() {
		return manGlasses;
	}

	public boolean isManHappy() {
		return manHappy;
	}

	public boolean isWomanGlasses() {
		return womanGlasses;
	}

	public boolean isWomanHappy() {
		return womanHappy;
	}

	public boolean isManFirst() {
		return manFirst;
	}

	@Override
	public String toString() {
		return "Card: "
				+ "Man has "
				+ glassesString(isManGlasses())
				+ ""
				+ " and is "
				+ happinessString(isManHappy())
				+ ". "
				+ "Woman has "
				+ glassesString(isWomanGlasses())
				+ " and is "
				+ happinessString(isWomanHappy());
	}

	private String happinessString(boolean h) {
		if (h) {
			return "happy";
		}
		return "sad";
	}

	private String glassesString(boolean g) {
		if (g) {
			return "glasses";
		}
		return "no glasses";
	}

	/**
	 * Encodes only the man's glasses and the woman's happiness. The man's half is 0 plus his
	 * glasses bit, the woman's half is 1 plus her happy bit, and the halves follow the drawing
	 * order. For example, a man with glasses, a sad woman and woman first give "10, 01".
	 */
	public String toStringCode() {

		String manStr = String.format("0%s", manGlasses ? "1" : "0");
		String womanStr = String.format("1%s", womanHappy ? "1" : "0");

		if (manFirst) {
			return String.format("%s, %s", manStr, womanStr);
		}
		return String.format("%s, %s", womanStr, manStr);
	}
}
