/*
 * Holds the settings of one TUN level read from a property-list dictionary, namely the N-back
 * distance and the color ratios, together with the cards dealt so far. fromConfig must run before
 * the round manager asks for the back number or color ratios, since until then they are zero and
 * null. The card list is kept newest first, so index 0 is the last card dealt and index backNumber
 * - 1 is the card the next one is compared with.
 */
package com.quamelio.peak.games.tun.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Model holding problem about TUN game. That means that contains information from config about current
 * problem (after parsing is done).
 */
public class TUNProblem implements SHRGameProblem {
	private static final String TAG = TUNProblem.class.getSimpleName();
	private static final String BACK_NUMBER = "nBack";
	private static final String COLORS = "colors";
	
	
	private int backNumber;
	private SHRRatioObject colorsRatio;
	private boolean moreThanOneColor;
	private List<TUNCard> cards = new ArrayList<TUNCard>();
	
	
	public SHRGameProblem fromConfig(NSDictionary dictionary) {
		backNumber = SHRPropertyListParser.intFromDictionary(dictionary, BACK_NUMBER);
		String colors = SHRPropertyListParser.stringFromDictionary(dictionary, COLORS);
		colorsRatio = new SHRRatioObject(colors);
		// With only one active color the round manager never picks a color change, since a
		// different color could not be drawn.
		moreThanOneColor = colorsRatio.getNumberActiveRatios() > 1;
		
		PeakLog.debug(TAG, null, "TUN from dict backNumber: " + backNumber + ", more than one color: " + moreThanOneColor);
		return this;
	}
	
	
	/**
	 * True once there are more cards than the back distance; with nBack 2, that is after the third
	 * card.
	 */
	public boolean areAllCardsOnTheTable() {
		return cards.size() > backNumber;
	}
	
	
	public List<TUNCard> getCards() {
		return cards;
	}
	
	
	public void addCard(TUNCard card) {
		cards.add(0, card);
	}
	
	
	public SHRRatioObject getRatioColors() {
		return colorsRatio;
	}
	
	
	public int getBackNumber() {
		return backNumber;
	}
	
	
	public boolean isMoreThanOneColor() {
		return moreThanOneColor;
	}
	
	
	@Override
	public Map<String, Object> toMap() {
		return null;
	}
	
	@Override
	public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
		return null;
	}
	
	@Override
	public NSDictionary toDictionary() {
		return null;
	}
	
}
