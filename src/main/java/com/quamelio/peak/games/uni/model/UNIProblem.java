/*
 * Builds one round of shapes from a config dictionary. fromConfig draws totals between the
 * configured minimums and maximums and parses the lists, then makeShapeArray creates groups of
 * identical shapes and alters one shuffled shape so that it differs from its group. Groups differ
 * along whichever of type or colour has more picked values, while the other feature advances once
 * per group until its values run out. The setup methods fill shared fields that later steps read,
 * so they must run in makeShapeArray's order. toMap reports the resulting group layout.
 */
package com.quamelio.peak.games.uni.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class UNIProblem implements SHRGameProblem {

    private static final String TAG = UNIProblem.class.getSimpleName();

    private static final String kUNIConfigMinShapes = "min_shapes";
    private static final String kUNIConfigMaxShapes = "max_shapes";
    private static final String kUNIConfigMinColours = "min_colours";
    private static final String kUNIConfigMaxColours = "max_colours";
    private static final String kUNIConfigMinTypes = "min_types";
    private static final String kUNIConfigMaxTypes = "max_types";
    private static final String kUNIConfigStartPosition = "total_start_positions";
    private static final String kUNIConfigStriped = "striped";
    private static final String kUNIConfigRotation = "rotation";
    private static final String kUNIConfigMoveMode = "movement_mode";
    private static final String kUNIConfigMoveSpeed = "movement_speed";
    private static final String kUNIConfigColourRange = "colour_range";
    private static final String kUNIConfigTypesRange = "type_range";
    private static final String kUNIConfigPositionRatios = "start_position_ratio";

    private static final int kUNITypeCount = 15;


    public int totalShapes;
    public int totalColours;
    public int totalTypes;
    public int totalStartPositions;
    /**
     * Odds parameters. A group or target gets the feature when a draw from 0..n equals n, so the
     * chance is 1 in n+1 (n=3 gives 1 in 4), and 0 turns the feature off.
     */
    public int striped;
    public int rotation;
    /**
     * Weights for static, rotate and other movement, in that order.
     */
    public List<Integer> movementMode;
    public float movementSpeed;
    /**
     * Holds the first and last colour code of an inclusive range.
     */
    public List<Integer> rangeColours;
    public List<Integer> rangeTypes;
    public List<Integer> ratioStartPosition;

    private Random rand;

    /**
     * True when totalTypes >= totalColours. Groups then differ by type, and colour is the feature
     * that advances per group.
     */
    private boolean typesFirst;
    /**
     * Not reset by fromConfig. Once a striped target is made, the stripe path stays skipped on
     * later calls of this object until a rotation change clears the flag.
     */
    private boolean stripesUsed;

    private int numberGroups;
    /**
     * Feature count per group, indexed by group id.
     */
    private List<Integer> groupFeatures;

    /**
     * Shuffled picks of size totalTypes and totalColours, built before the group loop reads them
     * by index.
     */
    private List<Integer> availableTypes;
    private List<Integer> availableColours;


    /**
     * After makeShapeArray this holds groups × totalShapes objects in shuffled order; index 0 is
     * the target.
     */
    public List<UNIObject> allShapeArray;


    /**
     * Each call makes a new Random and rebuilds every field, then returns this problem.
     */
    public SHRGameProblem fromConfig(NSDictionary problemDictionary) {

        rand = new Random();

        // Both bounds are inclusive, and the minimum must not exceed the maximum.
        totalShapes = randomNumber(SHRPropertyListParser.intFromDictionary(problemDictionary, kUNIConfigMinShapes),
                SHRPropertyListParser.intFromDictionary(problemDictionary, kUNIConfigMaxShapes));

        totalColours = randomNumber(SHRPropertyListParser.intFromDictionary(problemDictionary, kUNIConfigMinColours),
                SHRPropertyListParser.intFromDictionary(problemDictionary, kUNIConfigMaxColours));

        totalTypes = randomNumber(SHRPropertyListParser.intFromDictionary(problemDictionary, kUNIConfigMinTypes),
                SHRPropertyListParser.intFromDictionary(problemDictionary, kUNIConfigMaxTypes));

        PeakLog.debug(TAG, null, "UNI shapes " + totalShapes + " colours " + totalColours + " types " + totalTypes);

        totalStartPositions = SHRPropertyListParser.intFromDictionary(problemDictionary, kUNIConfigStartPosition);
        striped = SHRPropertyListParser.intFromDictionary(problemDictionary, kUNIConfigStriped);
        rotation = SHRPropertyListParser.intFromDictionary(problemDictionary, kUNIConfigRotation);

        movementMode = new ArrayList<Integer>();
        // A comma list such as "2,1,1". setupMovement reads three entries, so fewer than three
        // throws there.
        String retrivedString = SHRPropertyListParser.stringFromDictionary(problemDictionary, kUNIConfigMoveMode);
        String[] moveSplit = retrivedString.split(",");
        for (String s : moveSplit) {
            movementMode.add(Integer.valueOf(s));
        }

        movementSpeed = SHRPropertyListParser.doubleFromDictionary(problemDictionary, kUNIConfigMoveSpeed).floatValue();

        rangeColours = new ArrayList<Integer>();
        // Expected as two numbers joined by a hyphen, such as "1-4". The debug line reads both
        // parts, so a value without a hyphen throws ArrayIndexOutOfBoundsException here.
        String retrievedColourString = SHRPropertyListParser.stringFromDictionary(problemDictionary, kUNIConfigColourRange);
        String[] rangeColoursSplit = retrievedColourString.split("-");
        PeakLog.debug(TAG, null, "UNI colour range " + retrievedColourString + " first " + rangeColoursSplit[0] + " last " + rangeColoursSplit[1]);
        for (String s : rangeColoursSplit) {
            rangeColours.add(Integer.valueOf(s));
        }

        rangeTypes = new ArrayList<Integer>();
        String retrieveTypeString = SHRPropertyListParser.stringFromDictionary(problemDictionary, kUNIConfigTypesRange);
        // An explicit comma list of type codes, not a range.
        String[] typeRangeSplit = retrieveTypeString.split(",");
        PeakLog.debug(TAG, null, "UNI type range " + retrieveTypeString);
        for (String s : typeRangeSplit) {
            rangeTypes.add(Integer.valueOf(s));
        }

        ratioStartPosition = new ArrayList<Integer>();
        String retrievedPositionString = SHRPropertyListParser.stringFromDictionary(problemDictionary, kUNIConfigPositionRatios);
        String[] ratioPositionSplit = retrievedPositionString.split(",");
        PeakLog.debug(TAG, null, "UNI start range " + retrievedPositionString);
        for (String s : ratioPositionSplit) {
            ratioStartPosition.add(Integer.valueOf(s));
        }

        // Runs last because it reads every field set above.
        makeShapeArray();

        return this;
    }

    private void makeShapeArray() {

        allShapeArray = new ArrayList<UNIObject>();

        // setupMovement also resets groupFeatures, so it must run before the loop adds to that
        // list.
        setupColourArray();
        setupTypeArray();

        orderTypesAndColour();

        UNIMovementType moveType = setupMovement();
        boolean isRotating = moveType == UNIMovementType.UNIMovementTypeRotate;

        // Example: 3 types and 2 colours gives typesFirst, 3 groups and 2 colours. Groups 0–2 take
        // types t0, t1 and t2 with colours c0, c1 and c1.
        int maxGroups, maxColours;
        if (typesFirst) {
            maxGroups = totalTypes;
            maxColours = totalColours;
        } else {
            maxGroups = totalColours;
            maxColours = totalTypes;
        }


        numberGroups = maxGroups;

        int currentColourIndex = 0;
        for (int currentGroup = 0; currentGroup < maxGroups; currentGroup++) {

            boolean makeThisStriped = makeGroupStriped();
            boolean makeThisRotating = makeGroupRotate();
            // Drawn once per group, so under rotate movement every shape in a group turns the same
            // way.
            boolean rotateCW = randomNumber(0, 1) == 0;

            // Type and colour always count; stripes and a group rotation add one each.
            int numFeatures = 2;
            if (makeThisStriped) numFeatures++;
            if (makeThisRotating) numFeatures++;
            groupFeatures.add(numFeatures);

            for (int i = 0; i < totalShapes; i++) {

                int currentType;
                int currentColour;
                if (typesFirst) {

                    currentType = availableTypes.get(currentGroup);
                    currentColour = availableColours.get(currentColourIndex);
                } else {
                    currentType = availableTypes.get(currentColourIndex);
                    currentColour = availableColours.get(currentGroup);
                }

                if (makeThisStriped) {
                    // Shifts to the striped texture code. For example, type 3 becomes 18, which
                    // UNIShape draws as region "UNIShape18".
                    currentType += 15;
                }

                UNIObject currentObject = new UNIObject(currentType, currentColour);

                currentObject.groupId = currentGroup;

                if (isRotating) {
                    currentObject.rotateClockwise(rotateCW, movementSpeed);
                }

                if (makeThisStriped) {
                    currentObject.striped = true;
                }

                // Runs after the movement rotation and overwrites it, so these groups turn with
                // clockwise false whatever rotateCW was.
                if (makeThisRotating) {
                    currentObject.rotateClockwise(false, movementSpeed);
                }

                allShapeArray.add(currentObject);
            }

            // Advances once per group and then holds at the last value. With 2 values and 3 groups
            // the indices are 0, 1, 1.
            if (currentColourIndex < (maxColours - 1))
                currentColourIndex++;
        }

        // Shuffling first makes the target a random shape from a random group.
        Collections.shuffle(allShapeArray);
        UNIObject targetObject = allShapeArray.get(0);
        targetObject.target = true;

        boolean objectChanged = false;

        // A stripe change is tried first. If it fires, the rotation and texture-swap paths are
        // skipped.
        if (striped > 0 && stripesUsed == false) {

            int makeStripedIfValueSame = randomNumber(0, striped);

            if (makeStripedIfValueSame == striped && makeStripedIfValueSame != 0) {
                changeStriped(targetObject);
                stripesUsed = true;
                objectChanged = true;

                PeakLog.debug(TAG, null, "TARGET STRIPED ");
            }
        }

        // Tried only when no stripe change happened.
        if (rotation > 0 && objectChanged == false) {

            int makeRotatingIfValueSame = randomNumber(0, rotation);

            if (makeRotatingIfValueSame == rotation && makeRotatingIfValueSame != 0) {
                changeRotation(targetObject);

                stripesUsed = false;
                objectChanged = true;

                PeakLog.debug(TAG, null, "TARGET ROTATION ");
            }
        }

        String newTexture;

        // Fallback: change the target's group-distinguishing feature. This is its type when groups
        // differ by type and more than one type exists, and its colour otherwise.
        if (objectChanged == false) {
            if (typesFirst == true && totalTypes > 1) {

                newTexture = String.format(Locale.ENGLISH, "%d,%d", swapType(targetObject), targetObject.colour);

                PeakLog.debug(TAG, null, "TARGET SHAPE ");
            } else {

                newTexture = String.format(Locale.ENGLISH, "%d,%d", targetObject.type, swapColour(targetObject));
                PeakLog.debug(TAG, null, "TARGET COLOUR ");
            }

            targetObject.replaceTexture(newTexture);

        }


        PeakLog.debug(TAG, null, "UNI striped " + targetObject.striped + " rotating " + targetObject.rotating + " clockwise " + targetObject.rotatingCW + " colour: " + targetObject.colour + " shape: " + targetObject.type);
    }

    /**
     * Inclusive at both ends. For (2,5), nextInt(4) gives 0..3, plus 2 gives 2..5. When lowerBound
     * exceeds upperBound the bound passed to nextInt is not positive, and nextInt throws
     * IllegalArgumentException.
     */
    private int randomNumber(int lowerBound, int upperBound) {
        return rand.nextInt(upperBound + 1 - lowerBound) + lowerBound;
    }

    /**
     * Weighted pick. With "2,1,1" the total is 4 and the draw is 1..4: 1–2 is static, 3 is rotate
     * and 4 is other. The weights must sum to at least 1.
     */
    private UNIMovementType setupMovement() {

        groupFeatures = new ArrayList<Integer>();

        int totalNumber = 0;
        for (Integer i : movementMode) {

            totalNumber += i;
        }

        int movementInt = randomNumber(1, totalNumber);

        int staticValue = movementMode.get(0);
        int rotateValue = staticValue + movementMode.get(1);

        int otherValue = rotateValue + movementMode.get(2);

        if (movementInt <= staticValue) {
            return UNIMovementType.UNIMovementTypeStatic;
        } else if (movementInt <= rotateValue) {

            return UNIMovementType.UNIMovementTypeRotate;

        } else if (movementInt <= otherValue) {

            return UNIMovementType.UNIMovementTypeOther;
        }

        // Reached only when movement_mode has more than three entries and the draw lands in the
        // extra weight. That share counts as static.
        return UNIMovementType.UNIMovementTypeStatic;

    }

    private boolean makeGroupRotate() {

        int rotateIfValueSame = randomNumber(0, rotation);

        if (rotateIfValueSame == rotation && rotateIfValueSame != 0) {
            return true;

        } else {
            return false;
        }
    }

    private boolean makeGroupStriped() {

        int stripeIfValueSame = randomNumber(0, striped);

        if (stripeIfValueSame == striped && stripeIfValueSame != 0) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * A rotating target either reverses direction or stops, with equal odds. A still target starts
     * turning in a random direction. The speed comes from movementSpeed.
     */
    private void changeRotation(UNIObject currentObject) {

        int changeOrStopRotation = randomNumber(0, 1);

        if (currentObject.rotating) {

            if (changeOrStopRotation == 0) {

                PeakLog.debug(TAG, null, "CHANGE ROTATION DIRECTION");
                if (currentObject.rotatingCW) {
                    currentObject.rotateClockwise(false, movementSpeed);
                } else {
                    currentObject.rotateClockwise(true, movementSpeed);
                }
            } else {

                PeakLog.debug(TAG, null, "STOP ROTATION");
                currentObject.stopRotation();
            }
        } else {
            PeakLog.debug(TAG, null, "START ROTATION");

            if (changeOrStopRotation == 0) {
                currentObject.rotateClockwise(false, movementSpeed);

            } else {
                currentObject.rotateClockwise(true, movementSpeed);
            }
        }
        currentObject.target = true;
    }


    /**
     * A striped target either loses its own stripes or keeps them while its striped group-mates
     * lose theirs. Either way it ends up differing from its group. An unstriped target gains
     * stripes.
     */
    private void changeStriped(UNIObject currentObject) {

        int changeOrRemoveStripe = randomNumber(0, 1);

        String newTexture;

        if (currentObject.striped == true) {

            if (changeOrRemoveStripe == 0) {

                PeakLog.debug(TAG, null, "REMOVE STRIPES ON TARGET");
                // Subtracting 15 turns the striped code back into the plain one.
                newTexture = String.format(Locale.ENGLISH, "%d,%d", currentObject.type - 15, currentObject.colour);
                currentObject.replaceTexture(newTexture);
            } else {
                PeakLog.debug(TAG, null, "REMOVE STRIPES ON GROUP");
                for (UNIObject obj : allShapeArray) {

                    // Compares the full type value, so only shapes sharing the target's striped
                    // code match. The target itself is excluded.
                    if (obj.type == currentObject.type && obj.colour == currentObject.colour && obj.striped == true && obj.target == false) {

                        newTexture = String.format(Locale.ENGLISH, "%d,%d", currentObject.type - 15, currentObject.colour);

                        obj.replaceTexture(newTexture);
                    }
                }
            }

        } else {
            newTexture = String.format(Locale.ENGLISH, "%d,%d", currentObject.type + 15, currentObject.colour);

            currentObject.replaceTexture(newTexture);
            PeakLog.debug(TAG, null, "MAKE SPRITE STRIPED");
        }
    }


    /**
     * Returns the first entry of availableTypes that differs from the object's type value. A
     * striped type (plain + 15) differs from every entry, so it gets the first entry. If no entry
     * differs, get runs past the list and throws IndexOutOfBoundsException.
     */
    private int swapType(UNIObject currentObject) {

        int swappedType = currentObject.type;
        int index = 0;

        while (currentObject.type == swappedType) {
            swappedType = availableTypes.get(index);
            index++;
        }
        return swappedType;
    }

    /**
     * Same scan over availableColours. Colours come from a range, so they are distinct, but with
     * one picked colour equal to the target's colour the loop throws IndexOutOfBoundsException.
     */
    private int swapColour(UNIObject currentObject) {

        int swappedColour = currentObject.colour;
        int index = 0;
        while (currentObject.colour == swappedColour) {
            swappedColour = availableColours.get(index);
            index++;
        }

        return swappedColour;
    }

    private void orderTypesAndColour() {

        // A tie goes to types.
        typesFirst = totalTypes >= totalColours;
    }


    private void setupTypeArray() {

        availableTypes = new ArrayList<Integer>();

        // Works on a copy, so rangeTypes keeps its config order. A totalTypes larger than the list
        // throws.
        List<Integer> sourceArray = new ArrayList<Integer>(rangeTypes);

        Collections.shuffle(sourceArray);

        for (int i = 0; i < totalTypes; i++) {

            availableTypes.add(sourceArray.get(i));
        }
    }


    /**
     * With range "1-4" and totalColours 2, this shuffles [1,2,3,4] and keeps the first two.
     * totalColours must not exceed the range size.
     */
    private void setupColourArray() {

        availableColours = new ArrayList<Integer>();

        List<Integer> sourceArray = new ArrayList<Integer>();

        int firstColour = rangeColours.get(0);
        int lastColour = rangeColours.get(1);

        for (int c = firstColour; c <= lastColour; c++) {

            sourceArray.add(c);
        }
        Collections.shuffle(sourceArray);


        for (int i = 0; i < totalColours; i++) {
            availableColours.add(sourceArray.get(i));
        }
    }


    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary problemDict) {
        return null;
    }

    /**
     * Reports the group count, the shapes per group and the per-group feature counts from the last
     * makeShapeArray.
     */
    @Override
    public Map<String, Object> toMap() {


        Map<String, Object> problemMap = new HashMap<String, Object>();

        problemMap.put("groups", numberGroups);
        problemMap.put("items_per_group", totalShapes);
        problemMap.put("features_per_group", groupFeatures);

        return problemMap;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }
}
