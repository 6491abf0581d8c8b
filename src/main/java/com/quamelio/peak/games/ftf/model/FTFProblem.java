/*
 * Holds one round's settings, read from a property-list dictionary by fromConfig and exposed
 * through getters and toMap. fromConfig must run first; until it does, the numbers read 0, the
 * flag false and the two arrays null. Most settings are plain ints, but the obstacle scale range
 * and the smile type ratios arrive as delimited strings and are parsed into fixed-size arrays.
 */
package com.quamelio.peak.games.ftf.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class FTFProblem implements SHRGameProblem {


    private static final String SHOW_TUTORIAL = "show_tutorial";
    private static final String NUMBER_OF_FACES = "number_of_faces";
    private static final String NUMBER_OF_OBSTACLES = "number_of_obstacles";
    private static final String SPREAD_OF_OBSTACLES = "spread_of_obstacles";
    private static final String OBSTACLE_SCALE_RANGE = "obstacle_scale_range";
    private static final String SCORE_REDUCTION = "score_reduction";
    private static final String SMILE_TYPE_RATIOS = "smile_type_ratios";
    private static final String BASE_SCORE = "base_score";
    private static final String OBSTACLE_PENALTY = "obstacle_penalty";

    private boolean showTutorial;
    private int numberOfObstacles;
    private int numberOfFaces;
    private int spreadOfObstacles;
    /**
     * Always two elements once configured, parsed from a colon-separated string.
     */
    private float[] obstacleScaleRange;
    private int scoreReduction;
    /**
     * Always three elements once configured, parsed from a comma-separated string.
     */
    private int[] smileTypeRatios;
    private int baseScore;
    private int obstaclePenalty;

    /**
     * Overwrites every field from its key and returns this, so the same instance can be configured
     * and passed on in one expression.
     */
    @Override
    public SHRGameProblem fromConfig(NSDictionary configuration) {

        this.baseScore = SHRPropertyListParser.intFromDictionary(configuration,BASE_SCORE);
        this.numberOfFaces = SHRPropertyListParser.intFromDictionary(configuration,NUMBER_OF_FACES);
        this.numberOfObstacles = SHRPropertyListParser.intFromDictionary(configuration,NUMBER_OF_OBSTACLES);
        this.obstaclePenalty=SHRPropertyListParser.intFromDictionary(configuration,OBSTACLE_PENALTY);
        // The scale range uses a colon as its separator while the smile ratios use a comma, so the
        // two strings in the configuration are not interchangeable.
        this.obstacleScaleRange = makeObstacleScaleArray(SHRPropertyListParser.stringFromDictionary(configuration,OBSTACLE_SCALE_RANGE),":");
        this.scoreReduction = SHRPropertyListParser.intFromDictionary(configuration,SCORE_REDUCTION);
        this.showTutorial = SHRPropertyListParser.booleanFromDictionary(configuration,SHOW_TUTORIAL);
        this.smileTypeRatios = makeSmileRatiosArray(SHRPropertyListParser.stringFromDictionary(configuration,SMILE_TYPE_RATIOS),",");
        this.spreadOfObstacles = SHRPropertyListParser.intFromDictionary(configuration,SPREAD_OF_OBSTACLES);

        return this;
    }

    /**
     * The two arrays go into the map as the same array objects rather than lists. showTutorial is
     * written as 1 or 0, matching how FTFAnalytics encodes its flags.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(BASE_SCORE,this.baseScore);
        map.put(NUMBER_OF_FACES,this.numberOfFaces);
        map.put(NUMBER_OF_OBSTACLES,this.numberOfObstacles);
        map.put(OBSTACLE_PENALTY,this.obstaclePenalty);
        map.put(OBSTACLE_SCALE_RANGE,this.obstacleScaleRange);
        map.put(SHOW_TUTORIAL,this.showTutorial?1:0);
        map.put(SCORE_REDUCTION, this.scoreReduction);
        map.put(SMILE_TYPE_RATIOS,this.smileTypeRatios);
        map.put(SPREAD_OF_OBSTACLES,this.spreadOfObstacles);

        return map;
    }

    /**
     * Splits on the separator, treated as a regular expression (a colon has no special meaning
     * there), and keeps the first two parts. For example, "0.5:1.25" gives {0.5f, 1.25f}. Extra
     * parts are ignored, fewer than two throws ArrayIndexOutOfBoundsException, and a non-numeric
     * part throws NumberFormatException.
     */
    private float[] makeObstacleScaleArray(String scales,String separator) {

        String a[] = scales.split(separator);
        float scaleArray[] = new float[2];

        scaleArray[0]=Float.valueOf(a[0]);
        scaleArray[1]=Float.valueOf(a[1]);

        return scaleArray;
    }

    /**
     * Splits on commas and keeps the first three parts, so "2,1,1" gives {2, 1, 1}. Fewer than
     * three parts throws ArrayIndexOutOfBoundsException.
     */
    private int[] makeSmileRatiosArray(String ratios, String separator)
    {

        int[] smileRatios = new int[3];
        String[] a = ratios.split(separator);

        // Integer.valueOf does not trim whitespace, unlike Float.valueOf used for the scale range,
        // so a string like "2, 1, 1" throws NumberFormatException here.
        smileRatios[0]=Integer.valueOf(a[0]);
        smileRatios[1]=Integer.valueOf(a[1]);
        smileRatios[2]=Integer.valueOf(a[2]);

        return smileRatios;
    }

    public int getBaseScore()
    {
        return this.baseScore;
    }

    public int getNumberOfFaces()
    {
        return this.numberOfFaces;
    }

    public int getNumberOfObstacles()
    {
        return this.numberOfObstacles;
    }

    public int getObstaclePenalty()
    {
        return this.obstaclePenalty;
    }

    /**
     * Returns the internal array, so writing into it changes this problem's settings and the array
     * already placed in any map from toMap. The same holds for getSmileTypeRatios.
     */
    public float[] getObstacleScaleRange()
    {
        return this.obstacleScaleRange;
    }

    public boolean isShowingTutorial()
    {
        return this.showTutorial;
    }

    public int getScoreReduction()
    {
        return this.scoreReduction;
    }

    public int[] getSmileTypeRatios()
    {
        return this.smileTypeRatios;
    }

    public int getSpreadOfObstacles()
    {
        return this.spreadOfObstacles;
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
