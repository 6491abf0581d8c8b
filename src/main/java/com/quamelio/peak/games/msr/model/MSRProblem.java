package com.quamelio.peak.games.msr.model;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MSRProblem implements SHRGameProblem{

	/*
	 * Game Config Strings
	 */

	private static final String kMSRConfigObjects = "object_ids";
	/**
	 * Each list below is read from one delimited string in the config. A value that is not an
	 * integer throws NumberFormatException.
	 */
	private static final String kMSRConfigPotSizes = "starting_pot_sizes";
	private static final String kMSRConfigOccurance = "occurance_ratios";
	private static final String kMSRConfigPotFreq = "pot_change_frequency";
	private static final String kMSRConfigPotTypeRatio = "pot_change_type_ratio";
	
	private static final String kMSRConfigGreyscale = "greyscale";

	/*
	 * Game Constants 
	 */

	private static final int kMSRMaxShapeRow = 5;
	/**
	 * Number of shapes after a pot change during which no don't-touch shape can appear.
	 */
	private static final int kMSVibrationBuffer = 10;

	/*
	 * Game Config Arrays
	 */
	public ArrayList<Integer> objectIds, potSizes, availableIdsArray, firstRatioArray, potChangeFrequency, potChangeTypeRatio;
	public ArrayList<ArrayList<Integer>> occuranceRatios;
	private List<Integer> availableShapes;

	private boolean isGreyscale, lastWasVibration;

	/*
	 * Counters for game object modifications.
	 */

	private int shapeCounter, potCount, potChangeCount, currentShapeCount, currentShapeType;

	/*
	 * Ratio Variables
	 */
	private SHRRatioObject shapeRatios, potChangeRatio;

	/*
	 * Game Textures and Random
	 */

	private Random rand;

	public ArrayList<TextureRegion> shapeArray, wrongArray, potArray, potWhiteArray;
	private TextureRegion dontTouchTexture, tintTexture;


	@Override
	public SHRGameProblem fromConfig(NSDictionary configDict) {

		rand = new Random();

		isGreyscale = SHRPropertyListParser.booleanFromDictionary(configDict, kMSRConfigGreyscale);
		objectIds = makeArray(SHRPropertyListParser.stringFromDictionary(configDict, kMSRConfigObjects), ",");
		potSizes = makeArray(SHRPropertyListParser.stringFromDictionary(configDict, kMSRConfigPotSizes), ",");

		/*
		 * Get the occurrence ratios from the config
		 * file.
		 */
		
		String ratioArrays[] = SHRPropertyListParser.stringFromDictionary(configDict, kMSRConfigOccurance).split(":");
		// Format is "a,b,c:d,e,f". Each colon-separated group is one set of weights, and each
		// setupRatioObject call uses the next group.
		occuranceRatios = new ArrayList<ArrayList<Integer>>();
		
		for(String ratioArray: ratioArrays){
			String ratios[] = ratioArray.split(",");
			ArrayList<Integer> singleArray = new ArrayList<Integer>();
			for(String singleRatio: ratios){
				singleArray.add(Integer.valueOf(singleRatio));
			}
			occuranceRatios.add(singleArray);
		}

		/*
		 * Get the pot change frequency and ratio from 
		 * the config file.
		 */
		
		potChangeFrequency = makeArray(SHRPropertyListParser.stringFromDictionary(configDict, kMSRConfigPotFreq), "-");
		potChangeRatio = new SHRRatioObject(SHRPropertyListParser.stringFromDictionary(configDict, kMSRConfigPotTypeRatio));
		potChangeTypeRatio = new ArrayList<Integer>(potChangeRatio.getRatioArray());

		potCount = 0;
		shapeCounter = 0;
		
		currentShapeCount = 0;
		currentShapeType = 0;
		
		lastWasVibration = false;
		
		// Must run after potChangeFrequency and rand are set, because it reads both.
		setupFrequencyChangeCount();

		return this;
	}

	/*
	 * Parse a delimited string into a list of integers.
	 */
	
	private ArrayList<Integer> makeArray(String toParse, String delimeter){
		
		ArrayList<Integer> valueArray = new ArrayList<Integer>();
		String[] valueArrayString = toParse.split(delimeter);
		
		for(String value: valueArrayString){
			valueArray.add(Integer.valueOf(value));
		}
		
		return valueArray;
	}
	
	/*
	 * Setup a random pot change count.
	 */
	
	private void setupFrequencyChangeCount(){
		int maxChange = potChangeFrequency.get(1);
		int minChange = potChangeFrequency.get(0);

		// Gives a value from min up to max-1. For example, "3-6" gives 3, 4 or 5. max must be
		// greater than min, or nextInt throws.
		potChangeCount = rand.nextInt(maxChange - minChange) + minChange;
	}

	/*
	 * Check if a pot change is required.
	 */
	
	public boolean checkPotChange(){

		// shapeCounter is only incremented in getShape, so this is true once every potChangeCount
		// shapes. It resets the counter and draws a new interval.
		if(shapeCounter == potChangeCount){
			setupFrequencyChangeCount();
			shapeCounter = 0;
			return true;
		}else{
			return false;
		}
	}

	/*
	 * Return the type of pot change 
	 * as dictated by the ratios.
	 */
	
	public int getPotChangeType(){		
		return potChangeRatio.returnRandomValue();
	}

	/*
	 * Setup the available shapes from
	 * the ratios defined in the config.
	 */
	
	public void setupRatioObject(){

		// Once every group has been used, later calls change nothing and the last ratios stay in
		// force.
		if(potCount < occuranceRatios.size()){
			firstRatioArray = occuranceRatios.get(potCount);
			potCount++;
		}else{
			return;
		}

		availableIdsArray = new ArrayList<Integer>();
		// The last weight is never turned into a shape id; only zero-weight ids before it are
		// skipped.
		for(int i = 0; i < firstRatioArray.size()-1; i++){
			if(firstRatioArray.get(i) != 0){
				if(i != firstRatioArray.size()-1){
					availableIdsArray.add(i);
				}
			}
		}
		
		availableShapeCount(firstRatioArray);

		shapeRatios = new SHRRatioObject(firstRatioArray);
	}

	private void availableShapeCount(ArrayList<Integer> ratios){
		availableShapes = new ArrayList<Integer>();
		for(int i = 0; i < ratios.size()-1; i++){
			if(ratios.get(i) != 0){
				if(i != ratios.size()-1){
					availableShapes.add(i);
				}
			}

		}
	}
	
	/*
	 * Handle the pot swap by swapping the ratios
	 * of the swapped pots.
	 */

	public void swapRatioObjects(int ratio1, int ratio2){
		// Swaps the weights along with the pots, so each shape keeps the frequency tied to its
		// pot.
		shapeRatios.swapIndexes(ratio1, ratio2);
	}

	/*
	 * Get the shape type and ensure that there aren't
	 * more than 5 of the same shape occurring in a row.
	 */
	
	private int getShapeType(){
		int shapeType = shapeRatios.returnRandomValue();

		if(shapeType == currentShapeType){
			// The count starts at 0 on the first occurrence, so it reaches 5 on the sixth
			// identical draw in a row.
			currentShapeCount ++;
		}else{
			currentShapeType = shapeType;
			currentShapeCount = 0;
		}

		if(currentShapeCount == kMSRMaxShapeRow){
			currentShapeCount = 0;
			// Redraws until the type differs. If the ratios can only yield one value, this loop
			// never ends.
			while(true){
				int tempType = shapeRatios.returnRandomValue();
				if(tempType != currentShapeType){
					return tempType;
				}
			}
		}else{
			return shapeType;
		}
	}

	
	/*
	 * Calculates which is the previous neightbour
	 * in order to determine if the "don't touch" icon
	 * should appear on the shape.
	 * 
	 * Will only ever return one shape.
	 */
	
	
	public MSRShape getShape(float shapeSize){

		int shapeIdType = getShapeType();

		TextureRegion dontTouchTexture = null;

		// A drawn index at or beyond the last weight's position becomes a random available
		// shape. It may carry the don't-touch sign once more than 10 shapes have appeared since
		// the last pot change.
		if(shapeIdType >= firstRatioArray.size()-1){
			int id = rand.nextInt(availableShapes.size());
			shapeIdType = availableShapes.get(id);

			if(shapeCounter > kMSVibrationBuffer){
				dontTouchTexture = this.dontTouchTexture;
			}
		}

		// Prevents two don't-touch shapes in a row; the second one is shown as a plain shape.
		if(dontTouchTexture != null && lastWasVibration == false){
			lastWasVibration = true;
		}else{
			lastWasVibration = false;
			dontTouchTexture = null;
		}

		MSRShape newMSRShape = new MSRShape(shapeArray.get(shapeIdType), wrongArray.get(shapeIdType), dontTouchTexture, shapeIdType, tintTexture, shapeSize);
		// The name holds the counter value, which restarts at 0 after each pot change, so names
		// can repeat.
		newMSRShape.setName("shape"+shapeCounter);

		shapeCounter++;

		return newMSRShape;
	}

	/*
	 * Getters for private arrays.
	 */

	public ArrayList<Integer> getShapeArray(){
		return availableIdsArray;
	}

	/*
	 * Sets up the textures for use throughout the game.
	 */

	public boolean setupAvailableTextures(ArrayList<TextureRegion> normalShapes, ArrayList<TextureRegion> wrongShapes, ArrayList<TextureRegion> pots, ArrayList<TextureRegion> whitePots, TextureRegion dontTouchTexture, TextureRegion tint){


		this.dontTouchTexture = dontTouchTexture;
		this.tintTexture = tint;
		
		shapeArray = new ArrayList<TextureRegion>();
		wrongArray = new ArrayList<TextureRegion>();
		potArray = new ArrayList<TextureRegion>();
		potWhiteArray = new ArrayList<TextureRegion>();

		/*
		 * Set the textures based on the object IDs found in
		 * the config.
		 */
		
		for(Integer id: objectIds){
			// Config ids start at 1, so id 1 selects texture index 0. The new lists are indexed by
			// position in objectIds, not by id.
			int newID = id-1;
			shapeArray.add(normalShapes.get(newID));
			wrongArray.add(wrongShapes.get(newID));
			potArray.add(pots.get(newID));
			potWhiteArray.add(whitePots.get(newID));
		}

		return true;
	}

	/*
	 * Is the game using Greyscale textures
	 * or not, determines the visible icons.
	 */
	
	public boolean useGreyscale(){
		return isGreyscale;
	}

	public int getPotId(){
		return 0;
	}

	@Override
	public NSDictionary toDictionary() {
		return null;
	}

	@Override
	public SHRDictionaryDataType fromDictionary(Context context,NSDictionary dict) {
		return null;
	}

	@Override
	public Map<String, Object> toMap() {
		Map<String, Object> problemMap = new HashMap<String, Object>();
		problemMap.put("objects_used", objectIds);
		problemMap.put("pot_start_sizes", potSizes);
		problemMap.put("occurrence_ratios", occuranceRatios);
		// Requires potChangeFrequency to hold at least two entries.
		problemMap.put("pot_change_frequency_min", potChangeFrequency.get(0));
		problemMap.put("pot_change_frequency_max", potChangeFrequency.get(1));
		problemMap.put("pot_change_type_ratio", potChangeTypeRatio);

		return problemMap;
	}

}
