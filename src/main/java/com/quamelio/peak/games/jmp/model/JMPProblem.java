/*
 * Holds the tuning for one round's rings, segments, colours and finger placements, read from a
 * property-list config, and draws the random values each round needs while recording them in a
 * map. fromConfig must run first: it fills the ranges, sizes, speeds and ratios and creates
 * problemDict. The pickers (circle sizes, segment counts, avatar change, finger arrangement) then
 * write their results into that map, so toMap returns a record of what was chosen. One unseeded
 * Random backs every SHRRandom method, and JMPRingGroup reads its sizes, speeds, counts and
 * colours from here.
 */
package com.quamelio.peak.games.jmp.model;

import android.content.Context;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.jmp.R;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class JMPProblem implements SHRGameProblem, SHRRandom {
    private static final String TAG = "JMPProblem";

    /**
     * Compared against the config's mid-game tutorial value; any other non-empty value gives an
     * empty title, subtitle and image name.
     */
    public static final String kJMPTutorial1 = "POPUP_INGAME_1";
    public static final String kJMPTutorial2 = "POPUP_INGAME_2";

    private static final String kJMPConfigCircleInnerSizeRange = "circle_inner_size_range";
    private static final String kJMPConfigCircleOuterSizeRange = "circle_outer_size_range";
    private static final String kJMPConfigSegmentInnerSize = "inner_segment_size";
    private static final String kJMPConfigSegmentOuterSize = "outer_segment_size";
    private static final String kJMPConfigSegmentInnerRotationSpeed = "inner_segment_rotation_speed";
    private static final String kJMPConfigSegmentOuterRotationSpeed = "outer_segment_rotation_speed";
    private static final String kJMPConfigSegmentInnerRatio = "inner_ring_segment_ratio";
    private static final String kJMPConfigSegmentOuterRatio = "outer_ring_segment_ratio";
    private static final String kJMPConfigAvatarChangeChance = "avatar_change_chance";
    private static final String kJMPConfigFingersPlacedRatio = "number_fingers_ratio";
    private static final String kJMPConfigTutorialDictionary = "mid_game_tutorial";

    private static final String kJMPCommaSeparator = ",";

    /**
     * Parsed from "min,max" strings; a max of zero turns that circle off, because the random size
     * methods then return 0 without drawing.
     */
    private float circleInnerMinSize;
    private float circleInnerMaxSize;

    private float circleOuterMinSize;
    private float circleOuterMaxSize;

    private float segmentInnerSize;
    private float segmentOuterSize;

    private float segmentInnerRotationSpeed;
    private float segmentOuterRotationSpeed;

    /**
     * Whole-number percent compared in changeAvatar against a draw of 0 to 99.
     */
    private int avatarChangePercentage;

    /**
     * Raw config value naming the tutorial; empty means none, and it is assigned before the
     * tutorial text methods are called from fromConfig.
     */
    private String tutorialDictionary;

    private SHRRatioObject segmentInnerRatio;
    private SHRRatioObject segmentOuterRatio;
    private SHRRatioObject fingersRatioObject;

    /**
     * The fingers ratio's entries, kept so tempRatio can build a shorter ratio from the leading
     * ones.
     */
    private ArrayList<Integer> fingersRatioArray;

    /**
     * One unseeded generator behind every SHRRandom method, so all picks for a problem come from a
     * single sequence.
     */
    private Random rnd = new Random();
    private SHRBaseAssetManager assetManager;

    /**
     * Null until fromConfig runs; the pickers keep adding to it afterwards, so it ends up holding
     * the fixed settings plus every value drawn.
     */
    private Map<String,Object> problemDict;

    public JMPProblem(SHRBaseAssetManager assetManager) {
        this.assetManager = assetManager;
    }

    //================================================
    // SHRGameProblem Protocol
    //================================================

    @Override
    public Map<String, Object> toMap() {
        // Hands back the same map the pickers keep writing to, so later draws appear in it too.
        return problemDict;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        // Build the circle sizes.
        String circleInnerSize = SHRPropertyListParser.stringFromDictionary(config,kJMPConfigCircleInnerSizeRange);
        // Only the first two comma parts are read; fewer than two throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException. For
        // example "0.5,1.25" gives min 0.5 and max 1.25.
        String[] components = circleInnerSize.split(kJMPCommaSeparator);
        this.circleInnerMinSize = Float.parseFloat(components[0]);
        this.circleInnerMaxSize = Float.parseFloat(components[1]);

        String circleOuterSize = SHRPropertyListParser.stringFromDictionary(config,kJMPConfigCircleOuterSizeRange);
        components = circleOuterSize.split(kJMPCommaSeparator);
        this.circleOuterMinSize = Float.parseFloat(components[0]);
        this.circleOuterMaxSize = Float.parseFloat(components[1]);

        // Build segment sizes
        this.segmentInnerSize = SHRPropertyListParser.doubleFromDictionary(config, kJMPConfigSegmentInnerSize).floatValue();
        this.segmentOuterSize =  SHRPropertyListParser.doubleFromDictionary(config, kJMPConfigSegmentOuterSize).floatValue();

        // Build segment speeds
        this.segmentInnerRotationSpeed = SHRPropertyListParser.doubleFromDictionary(config, kJMPConfigSegmentInnerRotationSpeed).floatValue();
        this.segmentOuterRotationSpeed =  SHRPropertyListParser.doubleFromDictionary(config, kJMPConfigSegmentOuterRotationSpeed).floatValue();

        // Build segment ratios
        String ringString = SHRPropertyListParser.stringFromDictionary(config, kJMPConfigSegmentInnerRatio);
        this.segmentInnerRatio = new SHRRatioObject(ringString);

        String ringString2 = SHRPropertyListParser.stringFromDictionary(config, kJMPConfigSegmentOuterRatio);
        this.segmentOuterRatio = new SHRRatioObject(ringString2);

        // Build avatar change path
        this.avatarChangePercentage = SHRPropertyListParser.intFromDictionary(config, kJMPConfigAvatarChangeChance);

        // Build fingerRatio array
        String fingersRatio = SHRPropertyListParser.stringFromDictionary(config, kJMPConfigFingersPlacedRatio);
        this.fingersRatioObject = new SHRRatioObject(fingersRatio);
        this.fingersRatioArray = new ArrayList<Integer>(this.fingersRatioObject.getRatioArray());

        // Build problem dict
        problemDict = new HashMap<String,Object>();
        // Only the fixed settings go in here; per-round values such as circle sizes and segment
        // counts are added later by the pickers.
        problemDict.put("s_i_s", this.segmentInnerSize);
        problemDict.put("s_o_s", this.segmentOuterSize);
        problemDict.put("s_i_r_s", this.segmentInnerRotationSpeed);
        problemDict.put("s_o_r_s", this.segmentOuterRotationSpeed);

        // Build tutorial dictionary
        tutorialDictionary = SHRPropertyListParser.stringFromDictionary(config, kJMPConfigTutorialDictionary);
        // tutorialDictionary is assigned just above because tutorialTitle, tutorialSubtitle and
        // tutorialImageName all read it.
        if (tutorialDictionary.length() > 0) {
            Map<String, Object> tutorialMap = new HashMap<String, Object>();
            tutorialMap.put("title", tutorialTitle());
            tutorialMap.put("subtitle", tutorialSubtitle());
            tutorialMap.put("image_name", tutorialImageName());
            problemDict.put("tut", tutorialMap);
        }
        return this;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary config) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    //================================================
    // SHRRandom Protocol
    //================================================

    @Override
    public boolean nextBoolean() {
        return rnd.nextBoolean();
    }

    @Override
    public float nextFloat() {
        return rnd.nextFloat();
    }

    @Override
    public float randomFloat(float max, int precision) {
        // Uses 0 as the lower bound.
        return randomFloat(0, max, precision);
    }

    @Override
    public float randomFloat(float min, float max, int precision) {
        // Equal bounds return min at once, which also keeps nextInt below from getting a range of
        // zero, which would throw.
        if (min == max) return min;

        // Scales both bounds to integers at the given number of decimals, draws between them and
        // scales back, so min is inclusive and max exclusive. For example (0.5, 1.25, 3) gives
        // factor 1000, bounds 500 and 1250, nextInt(750), and results from 0.500 to 1.249.
        int multiplyFactor = (int) Math.pow(10,precision);
        int fixMin = (int) (min * multiplyFactor);
        int fixMax = (int) (max * multiplyFactor);
        return (fixMin + rnd.nextInt(fixMax-fixMin)) / (float)multiplyFactor;
    }

    @Override
    public int nextInt(int range) {
        return rnd.nextInt(range);
    }

    @Override
    public int nextIntInRange(int min, int max) {
        // min is inclusive and max exclusive; (2, 5) gives 2, 3 or 4.
        return min + rnd.nextInt(max - min);
    }

    @Override
    public void shuffle(List<?> list) {
        Collections.shuffle(list, rnd);
    }

    public enum JMPColour {
        JMPColourNone(0),
        JMPColourBlue(1),
        JMPColourGreen(2),
        JMPColourRed(3),
        JMPColourYellow(4);

        public final int value;

        JMPColour(int value) {
            this.value = value;
        }
    }

    //================================================
    // Problem
    //================================================

    public float randomInnerCircleSize() {
        // A zero max means no inner circle: 0 comes back and no c_i_s is recorded, so JMPRingGroup
        // adds no ring node for it.
        if (this.circleInnerMaxSize == 0) {
            return 0;
        }
        float circleInnerSize = randomFloat(this.circleInnerMinSize, this.circleInnerMaxSize, 3);
        problemDict.put("c_i_s",circleInnerSize);
        // The recorded value is the drawn size, while the caller gets twice that.
        return circleInnerSize*2;
    }

    public float randomOuterCircleSize() {
        if (this.circleOuterMaxSize == 0) {
            return 0;
        }
        float circleOuterSize = randomFloat(this.circleOuterMinSize, this.circleOuterMaxSize, 3);
        problemDict.put("c_o_s",circleOuterSize);
        return circleOuterSize*2;
    }

    public int innerSegments() {
        // Each call draws a fresh count from the ratio and overwrites n_i_s, so the map keeps only
        // the latest draw.
        int innerSegments = this.segmentInnerRatio.returnRandomValue();
        problemDict.put("n_i_s", innerSegments);
        return innerSegments;
    }

    public int outerSegments() {
        int outerSegments = this.segmentOuterRatio.returnRandomValue();
        problemDict.put("n_o_s", outerSegments);
        return outerSegments;
    }

    public float innerSegmentSize() {
        return this.segmentInnerSize;
    }

    public float outerSegmentSize() {
        return this.segmentOuterSize;
    }

    public float innerSegmentSpeed() {
        return this.segmentInnerRotationSpeed;
    }

    public float outerSegmentSpeed() {
        return this.segmentOuterRotationSpeed;
    }

    /**
     * True for any non-empty config value, even one that matches neither known tutorial key.
     */
    public boolean dictionaryForTutorial() {
        return tutorialDictionary.length() > 0;
    }

    public String tutorialTitle() {
        if (this.tutorialDictionary.equals(kJMPTutorial1)) {
            return ResUtils.getStringResource(assetManager.getContext(), R.string.popup_ingame_1_title);
        }
        else if (this.tutorialDictionary.equals(kJMPTutorial2)) {
            return ResUtils.getStringResource(assetManager.getContext(), R.string.popup_ingame_2_title);
        }
        return "";
    }

    public String tutorialSubtitle() {
        if (this.tutorialDictionary.equals(kJMPTutorial1)) {
            return ResUtils.getStringResource(assetManager.getContext(), R.string.popup_ingame_1_subtitle);
        }
        else if (this.tutorialDictionary.equals(kJMPTutorial2)) {
            return ResUtils.getStringResource(assetManager.getContext(), R.string.popup_ingame_2_subtitle);
        }
        return "";
    }

    public String tutorialImageName() {
        if (this.tutorialDictionary.equals(kJMPTutorial1)) {
            return "JMPBarriersPopup";
        }
        else if (this.tutorialDictionary.equals(kJMPTutorial2)) {
            return "JMPColorChangePopup";
        }
        return "";
    }

    /**
     * An empty name, which the name methods give for unknown keys, returns null without touching
     * the atlas; otherwise the result comes from TextureAtlas.findRegion, which is null when no
     * region has that name.
     */
    public TextureRegion tutorialImage(String imageName) {
        if (imageName.length() > 0) {
            TextureAtlas atlas = this.assetManager.get("drawable/JMPAssets/JMPAssets.atlas",TextureAtlas.class);
            TextureRegion imageRegion = atlas.findRegion(imageName);
            return imageRegion;
        }
        return null;
    }

    public boolean changeAvatar() {
        // A draw of 0 to 99 is recorded under c_a and compared with the percentage, so 25 makes 25
        // of the 100 values true, 0 never changes and 100 always changes.
        int chance = nextInt(100);
        problemDict.put("c_a", chance);
        return chance < avatarChangePercentage;
    }

    /**
     * All seven index lists: three single fingers, three pairs and one triple. The order of
     * indices matters, because fingerArrangementAgainstLast removes an entry by list equality.
     */
    public List<List<Integer>> allFingerPositions() {
        List<List<Integer>> rtnObj = new ArrayList<List<Integer>>();

        List<Integer> firstFinger = new ArrayList<Integer>();
        firstFinger.add(0);
        List<Integer> secondFinger = new ArrayList<Integer>();
        secondFinger.add(1);
        List<Integer> thirdFinger = new ArrayList<Integer>();
        thirdFinger.add(2);

        rtnObj.add(firstFinger);
        rtnObj.add(secondFinger);
        rtnObj.add(thirdFinger);

        List<Integer> firstPlusSecondFinger = new ArrayList<Integer>();
        firstPlusSecondFinger.add(0);
        firstPlusSecondFinger.add(1);
        List<Integer> thirdPlusFirstFinger = new ArrayList<Integer>();
        thirdPlusFirstFinger.add(0);
        thirdPlusFirstFinger.add(2);
        List<Integer> secondPlusThirdFinger = new ArrayList<Integer>();
        secondPlusThirdFinger.add(1);
        secondPlusThirdFinger.add(2);

        rtnObj.add(firstPlusSecondFinger);
        rtnObj.add(thirdPlusFirstFinger);
        rtnObj.add(secondPlusThirdFinger);

        List<Integer> threeFingers = new ArrayList<Integer>();
        threeFingers.add(0);
        threeFingers.add(1);
        threeFingers.add(2);
        rtnObj.add(threeFingers);

        return rtnObj;
    }

    public int[] fingerArrangementAgainstLast(int[] last) {
        // Works on a copy so the removal and shuffle below do not touch the list from
        // allFingerPositions.
        List<List<Integer>> allFingers =  new ArrayList<List<Integer>>(allFingerPositions());

        // Find out how many fingers we need.
        Integer numberToGet = this.fingersRatioObject.returnRandomValue() + 1;

        // Attempt to take one of 1, 2, 3 positions from all finger positions.
        List<Integer> lastPositions = new ArrayList<Integer>();

        for (int index : last) {
            lastPositions.add(index);
        }

        // List equality needs the same order, so last {0,2} removes [0,2] but {2,0} removes
        // nothing; removing the previous arrangement keeps it from being handed out twice in a
        // row.
        allFingers.remove(lastPositions);
        shuffle(allFingers);

        // If the user has had the last 3 positions and will get them again - instead return some two finger positions
        if (lastPositions.size() == numberToGet && numberToGet == 3) {
            // The only three-finger entry was removed above, so with three wanted no entry would
            // match; the count is drawn again from the shorter ratio.
            SHRRatioObject temp = tempRatio();
            numberToGet = temp.returnRandomValue() + 1;
        }

        // After the shuffle the first entry of the wanted size is used, so the choice among
        // arrangements of equal size is random. Null comes back when nothing matches, for example
        // when the count is outside 1 to 3.
        for (List<Integer> fingerPositions : allFingers) {
            if (fingerPositions.size() == numberToGet) {
                updateFingerPlacement(fingerPositions);
                int[] rtnObj = new int[fingerPositions.size()];
                for (int i = 0; i < fingerPositions.size(); i++) {
                    rtnObj[i] = fingerPositions.get(i);
                }
                return rtnObj;
            }
        }
        return null;
    }

    /**
     * Appends to the list under f_a, creating it on the first call, so problemDict keeps every
     * arrangement handed out, in order.
     */
    private void updateFingerPlacement(List<Integer> placement) {
        List<List<Integer>> fingerArray = new ArrayList<List<Integer>>();
        if (problemDict.containsKey("f_a")) {
            fingerArray = (List<List<Integer>>) problemDict.get("f_a");
        }
        fingerArray.add(placement);
        problemDict.put("f_a", fingerArray);
        PeakLog.debug(TAG, null, "Update problem dict " + problemDict.toString());
    }

    /**
     * Copies all but the last two entries; a three-entry array keeps only its first, and one with
     * two or fewer gives an empty list.
     */
    private SHRRatioObject tempRatio() {
        ArrayList<Integer> reformattedRatio = new ArrayList<Integer>();
        for (int i=0; i < fingersRatioArray.size()-2; i++) {
            reformattedRatio.add(fingersRatioArray.get(i));
        }
        SHRRatioObject temp = new SHRRatioObject(reformattedRatio);
        return temp;
    }

    /**
     * A new list of the four playable colours on each call; JMPColourNone is never included.
     */
    public ArrayList<JMPColour> allColours() {
        ArrayList<JMPColour> allColoursArray = new ArrayList<JMPColour>();
        allColoursArray.add(JMPColour.JMPColourBlue);
        allColoursArray.add(JMPColour.JMPColourGreen);
        allColoursArray.add(JMPColour.JMPColourRed);
        allColoursArray.add(JMPColour.JMPColourYellow);
        return allColoursArray;
    }

    /**
     * Removes the given colour unless it is None, shuffles and takes the first, so Red yields
     * Blue, Green or Yellow, and None yields any of the four.
     */
    public JMPColour randomColourNotColour(JMPColour toNotColour) {
        ArrayList<JMPColour> allColours = new ArrayList<JMPColour>(allColours());
        if (toNotColour != JMPColour.JMPColourNone) {
            allColours.remove(toNotColour);
        }
        shuffle(allColours);
        return allColours.get(0);
    }

    public Color colourForType(JMPColour colour) {
        switch (colour) {
            case JMPColourBlue:
                return ColourUtils.colorInRGB(0, 127, 255);
            case JMPColourGreen:
                return ColourUtils.colorInRGB(0, 208, 108);
            case JMPColourRed:
                return ColourUtils.colorInRGB(255, 45, 85);
            case JMPColourYellow:
                return ColourUtils.colorInRGB(255, 200, 0);
            case JMPColourNone:
            default:
                // None and any unlisted value give a dark grey at 0.3 alpha.
                return ColourUtils.colorInRGB(30,30,30, 0.3f);
        }
    }
}
