/*
 * Collects a time-stamped log of player events (shape touches, don't-touch outcomes, pot swaps,
 * moves and additions) as a list of string maps. Each recorder builds a fresh map whose values are
 * all strings and appends it, so entries keep call order. toMap logs the data as JSON and returns
 * it under the key game_data.
 */
package com.quamelio.peak.games.msr.model;

import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MSRAnalytics {

	private static final String TAG = "MSRAnalytics";
	

	/**
	 * Never cleared, so each toMap call sees every event recorded since construction.
	 */
	private List<Map<String,String>> gameData = new ArrayList<Map<String,String>>();

	public void touchedShape(int shapeID, long timeTouched, boolean isCorrect){

		Map<String, String> shapeMap = new HashMap<String, String>();
		shapeMap.put("shape", String.valueOf(shapeID));
		// Booleans are stored as text by isSuccess, for example isCorrect false gives NO.
		shapeMap.put("touched_correctly", isSuccess(isCorrect));
		shapeMap.put("time", String.valueOf(timeTouched));
		gameData.add(shapeMap);
	}

	public void vibrationShape(int shapeID, long time, boolean isCorrect){

		Map<String, String> shapeMap = new HashMap<String, String>();
		shapeMap.put("shape", String.valueOf(shapeID));
		// Same keys as touchedShape except this one, which tells the two shape events apart.
		shapeMap.put("vibrate_left_correctly", isSuccess(isCorrect));
		shapeMap.put("time", String.valueOf(time));
		gameData.add(shapeMap);
	}

	public void potsSwapped(int pot1, int pot2, long time){

		Map<String, String> potMap = new HashMap<String, String>();
		// All pot events share the key pot; the second key (swapped_with, moved_to_side or
		// added_to_side) identifies the event type.
		potMap.put("pot", String.valueOf(pot1));
		potMap.put("swapped_with", String.valueOf(pot2));
		potMap.put("time", String.valueOf(time));
		gameData.add(potMap);
	}

	public void potMoved(int potID, boolean toLeft, long time){

		Map<String, String> potMap = new HashMap<String, String>();
		potMap.put("pot", String.valueOf(potID));
		potMap.put("moved_to_side", isLeft(toLeft));
		potMap.put("time", String.valueOf(time));
		gameData.add(potMap);
	}
	
	public void potAdded(int potID, boolean onLeft, long time){
		
		Map<String, String> potMap = new HashMap<String, String>();
		potMap.put("pot", String.valueOf(potID));
		potMap.put("added_to_side", isLeft(onLeft));
		potMap.put("time", String.valueOf(time));
		gameData.add(potMap);
	}

	public Map<String, Object> toMap(){

		Map<String, Object> analyticsMap = new HashMap<String, Object>();
		// The list itself is stored, not a copy, so events added later also appear in the returned
		// map.
		analyticsMap.put("game_data", gameData);

		// The JSON string is used only for the debug log; the returned map is unchanged.
		PeakLog.debug(TAG, null, new JSONObject(analyticsMap).toString());

		return analyticsMap;
	}

	private String isLeft(boolean isLeft){
		if(isLeft){
			return "left";
		}else{
			return "right";
		}
	}

	private String isSuccess(boolean isSuccessFull){
		if(isSuccessFull){
			return "YES";
		}else{
			return "NO";
		}
	}

}
