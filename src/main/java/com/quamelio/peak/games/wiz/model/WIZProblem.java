/*
 * Holds one problem's settings for the game. fromConfig fills them from a property-list
 * dictionary, and they are read back through the getters or flattened by toMap. The class also
 * supplies a random rotation and a random color for each symbol, both drawn through the module
 * manager's random helper. Until fromConfig runs, the getters and toMap report zero for every
 * count and timing.
 */
package com.quamelio.peak.games.wiz.model;

import android.content.Context;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class WIZProblem implements SHRGameProblem {

    /**
     * Dictionary keys read in fromConfig. The box entry is read as a string and the others as
     * numbers.
     */
    private static final String kWIZConfigBoxesKey = "number_boxes";
    private static final String kWIZConfigSymbolsKey = "number_symbols";
    private static final String kWIZConfigExposureTimeKey = "exposure_time";
    private static final String kWIZConfigExposureGapKey = "exposure_gap";
    private static final String kWIZConfigRevealRecallGapKey = "reveal_recall_gap";
    private static final String kWIZConfigBoxScaleFactorKey = "box_scale_factor";

    /**
     * Total boxes: the inner count plus the outer count, as set in fromConfig.
     */
    private int numberBoxes;
    /**
     * Zero whenever the configured box count is a single number.
     */
    private int numberBoxesInner;
    private int numberBoxesOuter;
    private int numberSymbols;
    private double exposureTime;
    private double exposureGap;
    private double revealRecallGap;
    private double boxScaleFactor;

    /**
     * Overwrites every field from the given dictionary, so reusing an instance replaces its
     * earlier settings.
     */
    @Override
    public SHRGameProblem fromConfig(NSDictionary problemConfig) {
        String numberBoxes = SHRPropertyListParser.stringFromDictionary(problemConfig, kWIZConfigBoxesKey);
        // The box count is either "inner,outer" or one number. "4,8" gives 4 inner, 8 outer and 12
        // in total, while "8" gives 0 inner and 8 outer. Tokens after the second are ignored, and
        // any non-integer part throws NumberFormatException.
        StringTokenizer st = new StringTokenizer(numberBoxes, ",");
        if (st.countTokens() > 1) {
            this.numberBoxesInner = Integer.parseInt(st.nextToken());
            this.numberBoxesOuter = Integer.parseInt(st.nextToken());
        } else {
            this.numberBoxesInner = 0;
            this.numberBoxesOuter = Integer.parseInt(numberBoxes);
        }

        // Computed once here, so the getters see a fixed total until the next fromConfig call.
        this.numberBoxes = this.numberBoxesInner + this.numberBoxesOuter;
        // Each of these reads goes through the parser helper with the keys above, so that helper
        // decides what happens when a key is missing.
        this.numberSymbols = SHRPropertyListParser.intFromDictionary(problemConfig, kWIZConfigSymbolsKey);
        this.exposureTime = SHRPropertyListParser.doubleFromDictionary(problemConfig, kWIZConfigExposureTimeKey);
        this.exposureGap = SHRPropertyListParser.doubleFromDictionary(problemConfig, kWIZConfigExposureGapKey);
        this.revealRecallGap = SHRPropertyListParser.doubleFromDictionary(problemConfig, kWIZConfigRevealRecallGapKey);
        this.boxScaleFactor = SHRPropertyListParser.doubleFromDictionary(problemConfig, kWIZConfigBoxScaleFactorKey);

        // Returns the same instance it filled, not a new problem.
        return this;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dict) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    /**
     * Generates a random rotation for the symbol object
     *
     * @return rotation in degrees
     */
    public int randomRotation() {
        // Each index from 0 to 3 maps to a multiple of 90 degrees. Any other value from the range
        // helper falls through to 0.
        int rotation = WIZModuleManager.randomIntInRange(0, 3);
        switch (rotation) {
            case 0:
                return 90;

            case 1:
                return 180;

            case 2:
                return 270;

            case 3:
                return 360;


            default:
                return 0;
        }
    }

    /**
     * Picks one of seven fixed, fully opaque colors by a random index from 0 to 6. The default
     * branch repeats the last color, so the result is never null.
     */
    public Color randomColor() {

        int colorID = WIZModuleManager.randomIntInRange(0, 6);

        Color randomColor = null;
        switch (colorID) {
            case 0:
                randomColor = new Color(0.0f, 0.72f, 0.98f, 1.0f);
                break;

            case 1:
                randomColor = new Color(1.0f, 0.176f, 0.33f, 1.0f);
                break;

            case 2:
                randomColor = new Color(0.298f, 0.85f, 0.39f, 1.0f);
                break;

            case 3:
                randomColor = new Color(0.345f, 0.337f, 0.84f, 1.0f);
                break;

            case 4:
                randomColor = new Color(1.0f, 0.584f, 0.0f, 1.0f);
                break;

            case 5:
                randomColor = new Color(0.937f, 0.320f, 0.717f, 1.0f);
                break;

            case 6:
                randomColor = new Color(0.56f, 0.56f, 0.576f, 1.0f);
                break;

            default:
                randomColor = new Color(0.56f, 0.56f, 0.576f, 1.0f);
                break;
        }

        return randomColor;
    }

    @Override
    public Map<String, Object> toMap() {
        // Only the total box count goes out, under "b". The inner and outer split and the box
        // scale factor are left out.
        Map<String, Object> problemMap = new HashMap<String, Object>();
        problemMap.put("b", numberBoxes);
        problemMap.put("s", numberSymbols);
        problemMap.put("e_t", exposureTime);
        problemMap.put("e_g", exposureGap);
        problemMap.put("r_r_g", revealRecallGap);
        return problemMap;
    }

    /**
     * Returns the number of boxes that are shown through the game. The number of boxes is equal to {@link #numberBoxesInner} + {@link #numberBoxesOuter}
     *
     * @return number of boxes
     */
    public int getNumberBoxes() {
        return numberBoxes;
    }

    /**
     * Returns the number of inner boxes
     *
     * @return number of boxes
     */
    public int getNumberBoxesInner() {
        return numberBoxesInner;
    }

    /**
     * Returns the number of outer boxes
     *
     * @return number of boxes
     */
    public int getNumberBoxesOuter() {
        return numberBoxesOuter;
    }

    /**
     * Returns the number of symbols that are being used.
     *
     * @return number of symbols
     */
    public int getNumberSymbols() {
        return numberSymbols;
    }

    /**
     * Returns the exposure time
     *
     * @return exposure time
     */
    public double getExposureTime() {
        return exposureTime;
    }

    /**
     * Returns the exposure gap
     *
     * @return exposure gap
     */
    public double getExposureGap() {
        return exposureGap;
    }

    /**
     * Returns the reveal recall gap
     *
     * @return reveal recall gap
     */
    public double getRevealRecallGap() {
        return revealRecallGap;
    }

    /**
     * Returns the box scale factor
     *
     * @return box scale factor
     */
    public double getBoxScaleFactor() {
        return boxScaleFactor;
    }
}
