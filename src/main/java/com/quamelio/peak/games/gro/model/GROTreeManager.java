/*
 * Supplies the art, sound and random choices used to grow a tree. Textures, a sound and a particle
 * effect are read through GROAssetManager, and random picks are drawn from one shared SHRRandom
 * and the weighted ratio objects. Growth positions and levels are turned into anchor points using
 * lookup tables in GROConstants. For branches, trunk leaves and most trunk flower positions, the
 * level a canGrow method requires equals the adjustment the matching position method subtracts
 * before indexing its table, so the first level at which a feature appears reads index 0. The
 * alternating branch-direction flag is state carried across calls to randomAngle.
 */
package com.quamelio.peak.games.gro.model;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.gro.asset.GROAssetManager;
import com.quamelio.peak.games.gro.asset.GROAssetManager.GROFlowerType;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.quamelio.peak.games.gro.asset.GROAssetManager.GROFlowerType.GROFlowerInner;
import static com.quamelio.peak.games.gro.asset.GROAssetManager.GROFlowerType.GROFlowerOuter;

public class GROTreeManager {

    private static final String TAG = "GROTreeManager";

    private GROAssetManager assetManager;
    private SHRRandom generator;
    private Sound flowerAppearSoundData;
    /**
     * Lists.transform returns a lazy view, so findRegion runs on every get rather than once, and
     * the order follows the GROAssetManager name lists.
     */
    private List<TextureRegion> trunkTextures;
    private List<TextureRegion> branchTextures;
    private List<TextureRegion> leafTextures;
    /**
     * Each entry maps the inner and outer flower parts to regions; the maps are
     * Maps.transformEntries views, so each lookup calls findRegion again.
     */
    private List<Map<GROFlowerType, TextureRegion>> flowerTextures;
    private TextureRegion shadowTexture;
    /**
     * Inner/outer colour pairs built in the constructor, where entry i pairs the i-th inner
     * constant with the i-th outer constant.
     */
    private List<Map<GROFlowerType, Color>> flowerColours;
    /**
     * Weighted pickers built from GROConstants ratio arrays; the values returned by
     * returnRandomValue select the cases in the random methods below.
     */
    private SHRRatioObject trunkColourRatioObject;
    private SHRRatioObject flowerColourRatioObject;
    private SHRRatioObject flowerShapeRatioObject;
    private SHRRatioObject flowerColourOptionRatioObject;
    /**
     * Flipped after every randomAngle call, so branch angles alternate sides; its starting value
     * is random, so the side of the first branch is not fixed.
     */
    private boolean branchRandomDirection;

    public GROTreeManager(GROAssetManager assetManager) {
        this.assetManager = assetManager;
        generator         = new SHRDefaultRandom();

        flowerAppearSoundData = assetManager.get("audio/GROFlowerAppear.wav", Sound.class);

        // The method reference is adapted to Guava's Function type so it can drive
        // Lists.transform.
        Function<String, TextureRegion> findRegionFn = assetManager::findRegion;
        Function<Map<GROFlowerType, String>, Map<GROFlowerType, TextureRegion>> findRegionFn2 =
                                            map -> Maps.transformEntries(map, (k, v) -> assetManager.findRegion(v));

        trunkTextures = Lists.transform(GROAssetManager.GROTreeTrunks, findRegionFn);
        branchTextures = Lists.transform(GROAssetManager.GROTreeBranches, findRegionFn);
        leafTextures = Lists.transform(GROAssetManager.GROLeafs, findRegionFn);
        flowerTextures = Lists.transform(GROAssetManager.GROTreeFlowers, findRegionFn2);
        shadowTexture = assetManager.findRegion("GROTreeShadow");

        // Flower colours

        List<Color> innerColours = new ArrayList<>(Arrays.asList(GROConstants.GRO_FLOWER_INNER_COLOURS));
        List<Color> outerColours = new ArrayList<>(Arrays.asList(GROConstants.GRO_FLOWER_OUTER_COLOURS));

        flowerColours = new ArrayList<>();

        // The loop stops at the shorter colour array, so any extra inner or outer colour is
        // ignored; for example, lengths 3 and 4 give 3 pairs.
        for (int i = 0; i < Math.min(innerColours.size(), outerColours.size()); i++) {
            flowerColours.add(new HashMap<>());
            flowerColours.get(flowerColours.size() - 1).put(GROFlowerInner, innerColours.get(i));
            flowerColours.get(flowerColours.size() - 1).put(GROFlowerOuter, outerColours.get(i));
        }

        trunkColourRatioObject = new SHRRatioObject(GROConstants.GRO_TRUNK_COLOUR_RATIO_ARRAY);
        flowerColourRatioObject = new SHRRatioObject(GROConstants.GRO_FLOWER_COLOUR_RATIO_ARRAY);
        flowerShapeRatioObject = new SHRRatioObject(GROConstants.GRO_FLOWER_SHAPE_RATIO_ARRAY);
        flowerColourOptionRatioObject = new SHRRatioObject(GROConstants.GRO_FLOWER_COLOUR_OPTION_RATIO_ARRAY);
        // A coin flip on nextInt(2) decides which side the first branch leans to.
        branchRandomDirection = (generator.nextInt(2) == 0);

        PeakLog.debug(TAG, null, "Random direction " + branchRandomDirection + " Leaf count " + leafTextures.size());
    }

    ////////////////////////////////////////////////////////////////////
    // Particle Effect Manager
    ////////////////////////////////////////////////////////////////////

    private Map<String, ParticleEffect> mDictEmitter;

    /**
     * Lazily creates the cache and builds one ParticleEffect from the loaded asset on first use;
     * later calls return that same instance, so every caller shares its state.
     */
    public ParticleEffect particle() {
        if (mDictEmitter == null) {
            mDictEmitter = new HashMap<String, ParticleEffect>();
        }
        ParticleEffect particleEffect = mDictEmitter.get("particles/GROParticle.p");
        if (particleEffect == null) {
            particleEffect = new ParticleEffect(assetManager.get("particles/GROParticle.p", ParticleEffect.class));
            mDictEmitter.put("particles/GROParticle.p", particleEffect);
        }
        return particleEffect;
    }

    ////////////////////////////////////////////////////////////////////
    // Probability Textures & Colours
    ////////////////////////////////////////////////////////////////////

    public TextureRegion trunkTexture (int trunkSize) {
        // trunkSize is a 0-based index; any value outside the list returns null, which callers
        // must handle.
        if (trunkSize >= 0 && trunkSize < trunkTextures.size()) {
            return trunkTextures.get(trunkSize);
        }
        return null;
    }

    /**
     * branchSize is 1-based and must lie within 1..branchTextures.size(), or null is returned. It
     * is then clamped to the limit for the position. For example, branchSize 6 at position 5
     * clamps to 3 and returns the texture at index 2.
     */
    public TextureRegion branchTexture (int branchSize, int position) {
        if (branchSize > 0 && branchSize <= branchTextures.size()) {
            int maxSize = this.maxBranchSizeAllowedForPosition(position);
            if (branchSize > maxSize) {
                branchSize = maxSize;
            }
            return branchTextures.get(branchSize - 1);
        }
        return null;
    }

    /**
     * Weighted random trunk type; the value is passed to trunkColour as an array index and picks
     * the case in leafColour.
     */
    public int randomTrunkType () { return trunkColourRatioObject.returnRandomValue(); }

    public Color trunkColour (int trunkType) {
        // A type equal to the array length is clamped to the last colour; any other value outside
        // the array still throws ArrayIndexOutOfBoundsException.
        if (trunkType == GROConstants.GRO_TRUNK_COLOURS.length) {
            trunkType -= 1;
        }
        return GROConstants.GRO_TRUNK_COLOURS[trunkType];
    }

    public List<Color> leafColour (int trunkType) {
        Color[] options = GROConstants.GRO_LEAF_COLOURS;
        List<Color> colours;

        // Types 0–2 use the leaf colour at the same index, type 3 picks any leaf colour at random,
        // and types 4–6 shift down by one (type 4 uses index 3). Every other type returns all leaf
        // colours. Each result is wrapped in a new ArrayList, so the caller may modify it.
        switch (trunkType) {
            case 0: case 1: case 2:
                colours = new ArrayList<>(Collections.singletonList(options[trunkType]));
                break;

            case 3:
                colours = new ArrayList<>(Collections.singletonList(options[generator.nextInt(options.length)]));
                break;

            case 4: case 5: case 6:
                colours = new ArrayList<>(Collections.singletonList(options[trunkType - 1]));
                break;

            default:
                colours = new ArrayList<>(Arrays.asList(options));
                break;
        }

        return colours;
    }

    public List<Map<GROFlowerType, Color>> randomFlowerColours () {

        // The weighted value chooses one, two or three colour sets; any value other than 0, 1 or 2
        // leaves the result null.
        int colourRatio = flowerColourRatioObject.returnRandomValue();
        List<Map<GROFlowerType, Color>> colours = null;

        switch (colourRatio) {
            case 0: {
                // A single inner/outer pair, chosen uniformly from the pairs built in the
                // constructor.
                colours = new ArrayList<>(Collections.singletonList(flowerColours.get(generator.nextInt(flowerColours.size()))));
                break;
            }
            case 1: {
                int optionRatio = flowerColourOptionRatioObject.returnRandomValue();
                colours = flowerTwoColourSets(optionRatio);
                break;
            }
            case 2: {
                // An even coin flip, not a weighted ratio, chooses between the two three-set
                // groups.
                int optionRatio = generator.nextInt(2);
                colours = flowerThreeColourSets(optionRatio);
                break;
            }
        }

        return colours;
    }

    private List<Map<GROFlowerType, Color>> flowerTwoColourSets (int primaryPosition) {
        List<Map<GROFlowerType, Color>> colours = new ArrayList<>();

        // Each option adds two colourSet positions, for example option 3 adds positions 2 and 3.
        // An option outside 0–4 leaves the list empty.
        switch (primaryPosition) {
            case 0: {
                colours.add(colourSet(1));
                colours.add(colourSet(2));
                break;
            }
            case 1: {
                colours.add(colourSet(4));
                colours.add(colourSet(5));
                break;
            }
            case 2: {
                colours.add(colourSet(3));
                colours.add(colourSet(6));
                break;
            }
            case 3: {
                colours.add(colourSet(2));
                colours.add(colourSet(3));
                break;
            }
            case 4: {
                colours.add(colourSet(5));
                colours.add(colourSet(6));
                break;
            }
        }
        // Shuffling makes the order of the chosen sets random, so the primary colour does not
        // always come first.
        generator.shuffle(colours);
        return colours;
    }

    private Map<GROFlowerType, Color> colourSet (int position) {
        final Color[] innerColours = GROConstants.GRO_FLOWER_INNER_COLOURS;
        final Color[] outerColours = GROConstants.GRO_FLOWER_OUTER_COLOURS;
        Color innerColour;
        Color outerColour;

        // Positions 1 and 4 read index 0, positions 2 and 5 read index 1, and positions 3 and 6
        // read index 2 of the inner and outer arrays. Any other position falls back to index 0.
        switch (position) {
            case 1: {
                innerColour = innerColours[0];
                outerColour = outerColours[0];
                break;
            }
            case 2: {
                innerColour = innerColours[1];
                outerColour = outerColours[1];
                break;
            }
            case 3: {
                innerColour = innerColours[2];
                outerColour = outerColours[2];
                break;
            }
            case 4: {
                innerColour = innerColours[0];
                outerColour = outerColours[0];
                break;
            }
            case 5: {
                innerColour = innerColours[1];
                outerColour = outerColours[1];
                break;
            }
            case 6: {
                innerColour = innerColours[2];
                outerColour = outerColours[2];
                break;
            }
            default: {
                innerColour = innerColours[0];
                outerColour = outerColours[0];
                break;
            }
        }

        // The set is returned as an ImmutableMap, so sets from this method cannot be modified,
        // unlike the HashMaps in flowerColours.
        return  ImmutableMap.of(GROFlowerInner, innerColour, GROFlowerOuter, outerColour);
    }

    private List<Map<GROFlowerType, Color>> flowerThreeColourSets (int primaryPosition) {
        List<Map<GROFlowerType, Color>> colours = new ArrayList<>();

        // An option other than 0 or 1 returns an empty list.
        switch (primaryPosition) {
            case 0: {
                colours.add(colourSet(1));
                colours.add(colourSet(2));
                colours.add(colourSet(3));
                break;
            }
            case 1: {
                colours.add(colourSet(4));
                colours.add(colourSet(5));
                colours.add(colourSet(6));
                break;
            }
        }

        generator.shuffle(colours);
        return colours;
    }

    public List<Map<GROFlowerType, TextureRegion>> randomFlowerShapes () {
        // The ratio value is 0-based, so adding 1 gives the number of distinct shapes; a ratio
        // value of 1 yields two shapes.
        final int shapeCount = flowerShapeRatioObject.returnRandomValue() + 1;

        List<Map<GROFlowerType, TextureRegion>> shapes = new ArrayList<>();
        // Shuffles a copy, so the shared flowerTextures view keeps its order between calls.
        List<Map<GROFlowerType, TextureRegion>> tempTextures = new ArrayList<>(flowerTextures);
        generator.shuffle(tempTextures);

        for (int i = 0; i < shapeCount; i++) {
            // Taking the first shapeCount entries of the shuffled copy gives distinct shapes, but
            // shapeCount must not exceed the number of flower textures or get throws
            // IndexOutOfBoundsException.
            shapes.add(tempTextures.get(i));
        }

        return shapes;
    }

    public List<TextureRegion> randomLeafShapes () {
        // The first leaf comes from indices 0 and 1 and the second from index 2 upward, so the two
        // shapes are drawn from separate parts of the list.
        TextureRegion first = leafTextures.get(generator.nextInt(2));
        TextureRegion second = leafTextures.get(generator.nextIntInRange(2, leafTextures.size()));
        return ImmutableList.of(first, second);
    }

    ////////////////////////////////////////////////////////////////////
    // Probability Values and Functions
    ////////////////////////////////////////////////////////////////////

    public float randomAngle() {
        // The magnitude falls between 40 and 55 degrees; only the sign depends on the direction
        // flag.
        float randAngle = generator.randomFloat(40, 55, 2);
        if (branchRandomDirection) randAngle = -randAngle;
        // Toggling after each call makes consecutive branches alternate. If the flag starts true,
        // the first call returns a negative angle and the second a positive one.
        branchRandomDirection = !branchRandomDirection;
        return randAngle;
    }

    public float randomFlowerAngle () {
        return generator.randomFloat(360, 2);
    }

    public float randomAngleForLeafPosition(int position) {
        float angle = 0;

        // Positions 1–4 use fixed angles, with 3 and 4 sharing 25. Any other position gets 50–90
        // degrees with a random sign.
        switch (position) {
            case 1:  angle = -20; break;
            case 2:  angle = -25; break;
            case 3:
            case 4:  angle = 25;  break;
            default: {
                angle = generator.randomFloat(50, 90,2);
                if (generator.nextInt(2) == 0) {
                    angle = -angle;
                }
                break;
            }
        }
        return angle;
    }

    public float randomBranchLeafAngle(float parentAngle) {
        // Mirrors the parent angle and adds up to 10 degrees of jitter either way; a parent at 45
        // gives a value between -55 and -35.
        return -parentAngle + generator.randomFloat(-10, 10, 2);
    }

    public float randomAppendageMaxSize() {
        // Random size factor between 0.6 and 0.7 for appendages.
        return generator.randomFloat(0.6f, 0.7f, 2);
    }

    public float randomAppendageOffset() {
        // Random offset between -14 and 14, centred on zero.
        return generator.randomFloat(-14, 14, 2);
    }

    public Point pointForBranch (int position, int branchSize) {
        // Y comes from a fixed height per branch position (0 for an unknown position), and X comes
        // from the branch-size table.
        float yPos = branchYPosition(position);
        float xPos = branchXPosition(position, branchSize);
        return new Point(xPos, yPos);
    }

    private float branchXPosition (int position, int branchSize) {

        float[] positionArray = null;
        int positionAdjustment = 0;

        switch (position) {
            case 1:
                positionAdjustment = 7;
                positionArray = GROConstants.GRO_BRANCH_1_X;
                break;

            case 2:
                positionAdjustment = 11;
                positionArray = GROConstants.GRO_BRANCH_2_X;
                break;

            case 3:
                positionAdjustment = 13;
                positionArray = GROConstants.GRO_BRANCH_3_X;
                break;

            case 4:
                positionAdjustment = 15;
                positionArray = GROConstants.GRO_BRANCH_4_X;
                break;

            case 5:
                positionAdjustment = 18;
                positionArray = GROConstants.GRO_BRANCH_5_X;
                break;
        }

        // branchSize minus the level at which canGrowBranch first allows this position gives a
        // 0-based table index. For position 3 with branchSize 15, the index is 15 - 13 = 2.
        int adjPosition = branchSize - positionAdjustment;

        // Table values are halved. An unknown position, or an index before the first level or past
        // the end of the table, gives an offset of 0.
        float offset = (positionArray != null && adjPosition >= 0 && adjPosition < positionArray.length) ? (positionArray[adjPosition] / 2.0f) : 0.0f;

        // Equivalent to 25 - offset; with the zero offset of out-of-range input the result is 25.
        return 50.0f - offset - 25.0f;
    }

    public Point pointForTrunkFlower (int position, int level) {
        float yPos = trunkFlowerYPosition(position);
        float xPos = trunkFlowerXPosition(position, level);
        return new Point(xPos, yPos);
    }

    private float trunkFlowerXPosition (int position, int level) {
        float[] positionArray = null;
        int positionAdjustment = 0;

        switch (position) {
            case 1: {
                positionAdjustment = 2;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_1_X;
                break;
            }
            case 2: {
                positionAdjustment = 5;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_2_X;
                break;
            }
            case 3: {
                positionAdjustment = 6;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_3_X;
                break;
            }
            case 4: {
                positionAdjustment = 7;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_4_X;
                break;
            }
            case 5: {
                positionAdjustment = 7;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_5_X;
                break;
            }
            case 6: {
                positionAdjustment = 8;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_6_X;
                break;
            }
            case 7: {
                positionAdjustment = 9;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_7_X;
                break;
            }
            case 8: {
                positionAdjustment = 10;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_8_X;
                break;
            }
            case 9: {
                positionAdjustment = 10;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_9_X;
                break;
            }
            case 10: {
                positionAdjustment = 11;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_10_X;
                break;
            }
            case 11: {
                positionAdjustment = 11;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_11_X;
                break;
            }
            case 12: {
                positionAdjustment = 12;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_12_X;
                break;
            }
            case 13: {
                positionAdjustment = 13;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_13_X;
                break;
            }
            case 14: {
                positionAdjustment = 14;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_14_X;
                break;
            }
            case 15: {
                positionAdjustment = 15;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_15_X;
                break;
            }
            case 16: {
                positionAdjustment = 15;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_16_X;
                break;
            }
            case 17: {
                positionAdjustment = 16;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_17_X;
                break;
            }
            case 18: {
                positionAdjustment = 17;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_18_X;
                break;
            }
            case 19: {
                positionAdjustment = 18;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_19_X;
                break;
            }
            case 20: {
                positionAdjustment = 20;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_20_X;
                break;
            }
            case 21: {
                positionAdjustment = 18;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_21_X;
                break;
            }
            case 22: {
                positionAdjustment = 20;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_22_X;
                break;
            }
            case 23: {
                positionAdjustment = 20;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_23_X;
                break;
            }
            case 24: {
                positionAdjustment = 20;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_24_X;
                break;
            }
            case 25: {
                positionAdjustment = 21;
                positionArray = GROConstants.GRO_TRUNK_FLOWER_25_X;
                break;
            }

        }

        // Subtracts the level at which this flower position starts; for position 20 at level 22,
        // the table index is 22 - 20 = 2.
        int adjustedLevel = level - positionAdjustment;

        // Halves the table value; an unknown position or an index outside the table gives 0, and
        // the result is then 25.
        float offset = (positionArray != null && adjustedLevel >= 0 && adjustedLevel < positionArray.length) ? (positionArray[adjustedLevel] / 2.0f) : 0.0f;

        return 50.0f - offset - 25.0f;
    }

    private float trunkFlowerYPosition (int position) {
        // Positions are 1-based; position 0 or one past the Y table throws
        // ArrayIndexOutOfBoundsException, unlike the X lookup, which falls back to 0.
        return GROConstants.GRO_TRUNK_FLOWER_Y[position - 1] * 0.5f;
    }

    public Point pointForBranchFlower (int position, int branchSize) {
        float yPos = branchFlowerYPosition(position);
        float xPos = branchFlowerXPosition(position, branchSize);
        return new Point(xPos, yPos);
    }

    /**
     * This method places flowers along branches; its adjustments (3, 5, 8, 10, 1, 3, 6, 8, 10)
     * index the table for each position.
     */
    private float branchFlowerXPosition (int position, int level) {
        float[] positionArray = null;
        int positionAdjustment = 0;

        switch (position) {
            case 1: {
                positionAdjustment = 3;
                positionArray = GROConstants.GRO_BRANCH_FLOWER_1_X;
                break;
            }
            case 2: {
                positionAdjustment = 5;
                positionArray = GROConstants.GRO_BRANCH_FLOWER_2_X;
                break;
            }
            case 3: {
                positionAdjustment = 8;
                positionArray = GROConstants.GRO_BRANCH_FLOWER_3_X;
                break;
            }
            case 4: {
                positionAdjustment = 10;
                positionArray = GROConstants.GRO_BRANCH_FLOWER_4_X;
                break;
            }
            case 5: {
                positionAdjustment = 1;
                positionArray = GROConstants.GRO_BRANCH_FLOWER_5_X;
                break;
            }
            case 6: {
                positionAdjustment = 3;
                positionArray = GROConstants.GRO_BRANCH_FLOWER_6_X;
                break;
            }
            case 7: {
                positionAdjustment = 6;
                positionArray = GROConstants.GRO_BRANCH_FLOWER_7_X;
                break;
            }
            case 8: {
                positionAdjustment = 8;
                positionArray = GROConstants.GRO_BRANCH_FLOWER_8_X;
                break;
            }
            case 9: {
                positionAdjustment = 10;
                positionArray = GROConstants.GRO_BRANCH_FLOWER_9_X;
                break;
            }
        }

        int adjustedLevel = level - positionAdjustment;

        float offset = (positionArray != null && adjustedLevel >= 0 && adjustedLevel < positionArray.length) ? (positionArray[adjustedLevel] / 2.0f) : 0.0f;

        // Unlike the trunk and branch X methods, the offset is added and then shifted by -32, so
        // out-of-range input gives -32.
        return offset - 32.0f;
    }

    private float branchFlowerYPosition (int position) {
        // Every position reads the same branch-flower Y table, indexed by position - 1, which
        // throws when position is outside the table.
        return GROConstants.GRO_BRANCH_FLOWER_1_Y[position - 1] * 0.5f;
    }

    public Point pointForTrunkLeaf (int position, int level) {
        float[] positionArrayX = null;
        float[] positionArrayY = null;
        int positionAdjustment = 0;

        // Adjustments 1, 7, 11 and 13 match the levels at which canGrowTrunkLeaf first allows each
        // position. An unknown position leaves both tables null, which gives the point (-25, 0).
        switch (position) {
            case 1: {
                positionAdjustment = 1;
                positionArrayX = GROConstants.GRO_LEAF_1_X;
                positionArrayY = GROConstants.GRO_LEAF_1_Y;
                break;
            }
            case 2: {
                positionAdjustment = 7;
                positionArrayX = GROConstants.GRO_LEAF_2_X;
                positionArrayY = GROConstants.GRO_LEAF_2_Y;
                break;
            }
            case 3: {
                positionAdjustment = 11;
                positionArrayX = GROConstants.GRO_LEAF_3_X;
                positionArrayY = GROConstants.GRO_LEAF_3_Y;
                break;
            }
            case 4: {
                positionAdjustment = 13;
                positionArrayX = GROConstants.GRO_LEAF_4_X;
                positionArrayY = GROConstants.GRO_LEAF_4_Y;
                break;
            }
        }

        Point leafPoint = point(positionArrayX, positionArrayY, positionAdjustment, level);

        // Only X is shifted by -25 to match the other trunk X positions; Y keeps the halved table
        // value.
        return new Point((leafPoint.x - 25.0f), leafPoint.y);
    }

    private Point point(float[] xPositions, float[] yPositions, int positionAdjust, int level) {

        // Both tables are indexed with the same adjusted level. Each coordinate falls back to 0 on
        // its own, so a shorter Y table gives y = 0 while x is still read.
        int adjustLevel = level - positionAdjust;
        float xOffset = (xPositions != null && adjustLevel >= 0 && adjustLevel < xPositions.length) ? (xPositions[adjustLevel] / 2) : 0.0f ;
        float yOffset = (yPositions != null && adjustLevel >= 0 && adjustLevel < yPositions.length) ? (yPositions[adjustLevel] / 2) : 0.0f;

        return new Point(xOffset, yOffset);
    }

    public Point pointForBranchLeaf (int position, int level) {
        // The position argument is not used; every branch leaf reads the first branch-leaf tables
        // with an adjustment of 1.
        return point(GROConstants.GRO_BRANCH_LEAF_1_X, GROConstants.GRO_BRANCH_LEAF_1_Y, 1, level);
    }

    ////////////////////////////////////////////////////////////////////
    // Leaf Functions
    ////////////////////////////////////////////////////////////////////

    public Color colourBlendToDarkenColour (Color colour) {
        // Each channel is scaled by its own factor below 1, so the colour darkens unevenly. White
        // becomes about (0.890, 0.843, 0.969).
        float r = colour.r * 227.0f / 255.0f;
        float g = colour.g * 215.0f / 255.0f;
        float b = colour.b * 247.0f / 255.0f;
        // Alpha moves halfway toward 1, so alpha 0 becomes 0.5 and alpha 1 stays 1.
        float a = (colour.a + 1.0f) / 2.0f;
        return new Color(r, g, b, a);
    }

    ////////////////////////////////////////////////////////////////////
    // Other Getters
    ////////////////////////////////////////////////////////////////////

    public SHRRandom getGenerator() { return generator; }

    public Sound getFlowerAppearSoundData() { return flowerAppearSoundData; }

    public TextureRegion getShadowTexture() { return shadowTexture; }

    private float branchYPosition (int position) {
        float yPos = 0.0f;

        // Fixed heights for branch positions 1–5; any other position gives 0.
        switch (position) {
            case 1: yPos = 43.0f;  break;
            case 2: yPos = 75.0f;  break;
            case 3: yPos = 102.0f;  break;
            case 4: yPos = 140.0f; break;
            case 5: yPos = 175.0f; break;
        }
        return yPos;
    }

    public boolean canGrowBranch (int position, int level) {
        // Positions 1–5 share their thresholds with the adjustments in branchXPosition; any other
        // position needs level 21.
        int growLevel = 21;
        switch (position) {
            case 1: growLevel = 7; break;
            case 2: growLevel = 11; break;
            case 3: growLevel = 13; break;
            case 4: growLevel = 15; break;
            case 5: growLevel = 18; break;
        }

        return level >= growLevel;
    }

    public boolean canGrowBranchFlower (int position, int level) {
        // Only positions 1, 2, 3 and 5 have their own thresholds; every other position, including
        // 4 and 6–9, needs level 10.
        int growLevel = 10;
        switch (position) {
            case 1: growLevel = 3; break;
            case 2: growLevel = 5; break;
            case 3: growLevel = 8; break;
            case 5: growLevel = 1; break;
        }

        return level >= growLevel;
    }

    public boolean canGrowBranchLeaf (int branchIndex, int leafLevel) {
        // Depends only on leafLevel; the branch index does not affect the result.
        return leafLevel >= 1;
    }

    public boolean canGrowTrunkFlower(int position, int level) {
        // Level 21 is the default for positions not listed, including 22–24, so those three need
        // level 21 even though trunkFlowerXPosition subtracts 20 for them.
        int growLevel = 21;

        switch (position) {
            case 1: {
                growLevel = 2;
                break;
            }
            case 2: {
                growLevel = 5;
                break;
            }
            case 3: {
                growLevel = 6;
                break;
            }
            case 4:
            case 5: {
                growLevel = 7;
                break;
            }
            case 6: {
                growLevel = 8;
                break;
            }
            case 7: {
                growLevel = 9;
                break;
            }
            case 8:
            case 9: {
                growLevel = 10;
                break;
            }
            case 10:
            case 11:
                growLevel = 11;
                break;
            case 12: {
                growLevel = 12;
                break;
            }
            case 13: {
                growLevel = 13;
                break;
            }
            case 14: {
                growLevel = 14;
                break;
            }
            case 15:
            case 16: {
                growLevel = 15;
                break;
            }
            case 17: {
                growLevel = 16;
                break;
            }
            case 18: {
                growLevel = 17;
                break;
            }
            case 19: {
                growLevel = 18;
                break;
            }
            case 20: {
                growLevel = 20;
                break;
            }
            case 21: {
                growLevel = 18;
                break;
            }
            case 25: {
                growLevel = 21;
                break;
            }
        }

        return level >= growLevel;
    }

    public boolean canGrowTrunkLeaf (int leafPosition, int level) {
        // Positions 1–4 match the adjustments in pointForTrunkLeaf; any other position needs level
        // 21.
        int growLevel = 21;
        switch (leafPosition) {
            case 1: growLevel = 1; break;
            case 2: growLevel = 7; break;
            case 3: growLevel = 11; break;
            case 4: growLevel = 13; break;
        }

        return level >= growLevel;
    }

    public int maxBranchSizeAllowedForPosition (int position) {
        int positionSize;

        // Positions 4 and 5 cap the branch size at 4 and 3; every other position allows up to 10.
        // branchTexture applies this cap.
        switch (position) {
            case 4:
                positionSize = 4;
                break;

            case 5:
                positionSize = 3;
                break;

            default:
                positionSize = 10;
                break;
        }

        return positionSize;
    }

    public float offsetScaleForPosition (int positions, int position) {

        // Scales position / positions by a fixed factor; positions 4 and position 2 give 0.5 ×
        // 0.04761905 ≈ 0.0238. This is float arithmetic, so positions 0 gives an infinite result
        // (NaN when position is also 0) rather than an exception.
        return (1.0f / positions) * position * 0.04761905f;

    }

    public int maxBranchSizeForTrunkSize (int trunkSize) {

        int maxLength;

        // Bands of five trunk sizes raise the limit: below 5 gives 3, 5–9 gives 5, 10–14 gives 7,
        // and 15 or more gives 10. For example, trunkSize 12 gives 7.
        if (trunkSize < 5) {
            maxLength = 3;
        } else if (trunkSize < 10) {
            maxLength = 5;
        } else if (trunkSize < 15) {
            maxLength = 7;
        } else {
            maxLength = 10;
        }

        return maxLength;
    }
}
