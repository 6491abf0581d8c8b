/*
 * Holds one ZAG round's settings, read from a property-list dictionary by fromConfig and reported
 * by toMap. fromConfig parses plain numbers, a "lower-upper" spawn range, a comma list of lane
 * state ratios and a list of comma-separated orb colour weight sets, scaling speeds and spawn
 * frequencies by one constant. getOrbSpeed then draws a random speed between the scaled bounds.
 * Until fromConfig runs, numbers are 0 and lists are null.
 */
package com.quamelio.peak.games.zag.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ZAGProblem implements SHRGameProblem {

    public int laneQuantity;
	public int laneChangeFreq;
    public ArrayList<Integer> laneStateRatios;
    /**
     * One inner list of Integers per config entry, in config order.
     */
    public ArrayList<ArrayList> orbColourFrequencies;
    public int orbForceChangeCount;
    public float waveLength;
    public float orbSpawnFreqUpper;
    public float orbSpawnFreqLower;
    private float orbSpeedMax;
    private float orbSpeedMin;

    private static final String TAG = "ZAGProblem";
    private static final String kZAGConfigLaneQuantity = "lane_quantity";
    private static final String kZAGConfigLaneFrequencies = "lane_state_change_freq";
    private static final String kZAGConfigLaneRatios = "lane_state_ratio";
    private static final String kZAGConfigWaveLength = "wave_length";
    private static final String kZAGConfigOrbForceChange = "orb_force_change";
    private static final String kZAGConfigOrbSpeedMin = "orb_speed_min";
    private static final String kZAGConfigOrbSpeedMax = "orb_speed_max";
    private static final String kZAGConfigOrbSpawnRange = "orb_spawn_freq_range";
    private static final String kZAGConfigOrbColours = "orb_colour_freq";
    /**
     * Multiplies speeds and spawn frequencies, so a configured speed of 2 becomes 2.6.
     */
    private static final float kAndroidSpeed = 1.3f;


    @Override
    public SHRGameProblem fromConfig(NSDictionary configDictionary)
    {
        laneQuantity = SHRPropertyListParser.intFromDictionary(configDictionary, kZAGConfigLaneQuantity);
        laneChangeFreq = SHRPropertyListParser.intFromDictionary(configDictionary, kZAGConfigLaneFrequencies);
        orbForceChangeCount = SHRPropertyListParser.intFromDictionary(configDictionary, kZAGConfigOrbForceChange);
        waveLength = SHRPropertyListParser.doubleFromDictionary(configDictionary, kZAGConfigWaveLength).floatValue();

        // Config speeds are scaled by kAndroidSpeed
        orbSpeedMin = SHRPropertyListParser.doubleFromDictionary(configDictionary, kZAGConfigOrbSpeedMin).floatValue() * kAndroidSpeed;
        orbSpeedMax = SHRPropertyListParser.doubleFromDictionary(configDictionary, kZAGConfigOrbSpeedMax).floatValue() * kAndroidSpeed;

        PeakLog.debug(TAG, null, "ZAG speed min : " + orbSpeedMin + " max: " + orbSpeedMax);

        // Expects "lower-upper": "1-2" gives lower 1.3 and upper 2.6 after scaling. A missing
        // hyphen makes rangeParts[1] throw ArrayIndexOutOfBoundsException, a leading minus sign
        // splits into the wrong parts, and non-numbers make parseFloat throw
        // NumberFormatException.
        String range = SHRPropertyListParser.stringFromDictionary(configDictionary, kZAGConfigOrbSpawnRange);
        String[] rangeParts = range.split("-");
        orbSpawnFreqLower = Float.parseFloat(rangeParts[0]) * kAndroidSpeed;
        orbSpawnFreqUpper = Float.parseFloat(rangeParts[1]) * kAndroidSpeed;

        PeakLog.debug(TAG, null, "ZAG spawn freq min : " + orbSpawnFreqLower + " max: " + orbSpawnFreqUpper);

        laneStateRatios = new ArrayList<Integer>();
        String ratioString = SHRPropertyListParser.stringFromDictionary(configDictionary, kZAGConfigLaneRatios);
        // "40,30,30" gives [40, 30, 30]; spaces around a value make Integer.valueOf throw
        // NumberFormatException.
        String[] ratioParts = ratioString.split(",");
        for (String laneRatio : ratioParts) {
            laneStateRatios.add(Integer.valueOf(laneRatio));
        }

        orbColourFrequencies = new ArrayList<ArrayList>();
        NSArray colourFreqArray = SHRPropertyListParser.arrayFromDictionary(configDictionary, kZAGConfigOrbColours);

        // Each element must be a dictionary with an "orb_colour_freq_value" string of
        // comma-separated integers, such as "50,30,20"; any other element type fails the cast with
        // ClassCastException.
        for(int i = 0; i < colourFreqArray.count(); i++)
        {
            NSDictionary colourFreqDict = (NSDictionary) colourFreqArray.objectAtIndex(i);
            String colourString = colourFreqDict.get("orb_colour_freq_value").toString();
            String[] colourParts = colourString.split(",");
            ArrayList<Integer> colourFreqs = new ArrayList<Integer>();
            for (String orbColour : colourParts) {
                PeakLog.debug(TAG, null, "ZAG colour : " +  Integer.valueOf(orbColour));
                colourFreqs.add(Integer.valueOf(orbColour));
            }
            orbColourFrequencies.add(colourFreqs);
        }

        return this;
    }

    /**
     * Works in hundredths, truncating the bounds: with 1.5 and 2.0, randMin is 150 and randMax
     * 200, nextInt(51) returns 0 to 50, and the speed falls between 1.50 and 2.00 inclusive. If
     * max is below min, the bound is not positive and nextInt throws IllegalArgumentException.
     */
    public float getOrbSpeed()
    {
		Random rand = new Random();
        int randMin = (int)(orbSpeedMin * 100);
        int randMax = (int)(orbSpeedMax * 100);
        int randomNum = randMin + rand.nextInt((randMax - randMin) + 1);
        float finalSpeed = randomNum / 100f;
        return finalSpeed;
    }
	
	@Override
	public SHRDictionaryDataType fromDictionary(Context context,
			NSDictionary dictionary) {
		return null;
	}

	@Override
	public NSDictionary toDictionary() {
		return null;
	}

    /**
     * Reports the scaled speeds and spawn frequencies, not the raw config values.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> output = new HashMap<String, Object>();

        output.put("lane_quantity", laneQuantity);
        output.put("lane_change_frequency", laneChangeFreq);
        output.put("lane_state_ratios", laneStateRatios);
        output.put("wave_length", waveLength);

        output.put("orb_speed_min", orbSpeedMin);
        output.put("orb_speed_max", orbSpeedMax);

        output.put("orb_spawn_freq_lower", orbSpawnFreqLower);
        output.put("orb_spawn_freq_upper", orbSpawnFreqUpper);

        output.put("orb_colour_freq", orbColourFrequencies);

        PeakLog.debug(TAG, null, "ZAG to map: " + output);

        return output;
    }

}
