/*
 * Builds one puzzle from a property-list dictionary and tracks whether it is solved as shapes are
 * taken away. fromConfig must run first: it parses the board shapes, the target cells and a list
 * of solution bit masks, turning each mask into the set of shape instances it selects. removeShape
 * then takes a shape off the board, lets the rest fall and trims the solutions: a solution that
 * held the removed shape loses it, any other is dropped. A solution emptied this way marks the
 * problem solved, and no solution holding the shape marks it unsolvable.
 */
package com.quamelio.peak.games.shp.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Problem data class
 */
public class SHPProblem implements SHRGameProblem {

    private static final String TAG = "SHPProblem";

    // Config constants
    private static final String kSHPConfigId = "id";
    private static final String kSHPConfigSize = "size";
    private static final String kSHPConfigShapes = "shapes";
    private static final String kSHPConfigTarget = "target";
    private static final String kSHPConfigSolutions = "solutions";

    /**
     * Set by fromConfig and echoed by toMap.
     */
    public int uniqueId;
    public boolean isSolved;
    public boolean isSolvable;
    public SHPBoard board;
    public SHPTarget target;
    /**
     * Each set holds the shape instances still to be removed to reach the target; SHPShape, as
     * shown, doesn't override equals or hashCode, so membership is by instance.
     */
    public ArrayList<HashSet<SHPShape>> solutions;

    // The next couple of methods are required by SHRGameProblem but are not used by a problem
    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dict) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    /**
     * Fill problem with NSDictionary data object
     * @param problemDescriptor NSDictionary with informations about the problem
     */
    @Override
    public SHRGameProblem fromConfig(NSDictionary problemDescriptor) {
        // Problem id
        uniqueId = SHRPropertyListParser.intFromDictionary(problemDescriptor, kSHPConfigId);
        PeakLog.debug(TAG, null, "SHP unique id : " + uniqueId);

        // Size
        String sizeString = SHRPropertyListParser.stringFromDictionary(
            problemDescriptor,
            kSHPConfigSize
        );
        Size shpSize = new Size(sizeString);
        PeakLog.debug(TAG, null, "SHP size : " + shpSize.w + "," + shpSize.h);

        // Shapes
        String shapeArrayString = SHRPropertyListParser.stringFromDictionary(
            problemDescriptor,
            kSHPConfigShapes
        );
        // Shapes are "type@position" entries separated by ':'
        String[] shapesComponentArray = shapeArrayString.split(":");

        // Shape order here follows the config string, and it fixes which solution bit maps to
        // which shape.
        ArrayList<SHPShapePosition> shapePositions = new ArrayList<SHPShapePosition>();
        PeakLog.debug(TAG, null, "SHP shape array: " + shapeArrayString);

        for (String shapesComponentString : shapesComponentArray) {
            // An entry without '@' leaves index 1 missing and throws
            // ArrayIndexOutOfBoundsException.
            String[] shapeComponentArray = shapesComponentString.split("@");
            String shapeRepresentation = shapeComponentArray[0];
            Point position = new Point(shapeComponentArray[1]);
            SHPShape shape = new SHPShape(shapeRepresentation);
            PeakLog.debug(
                TAG,
                null,
                "SHP problem add shape: " +
                shapeRepresentation +
                " - position: " +
                position.formattedString()
            );
            // Each shape is placed through an SHPShapePosition bound to the board size, and the
            // board is built only once the whole list is ready.
            SHPShapePosition shapePosition = new SHPShapePosition(shape, shpSize);
            shapePosition.setPosition(position);
            shapePositions.add(shapePosition);
        }

        // Build board
        board = new SHPBoard(shpSize, shapePositions);

        // Target
        String targetString = SHRPropertyListParser.stringFromDictionary(
            problemDescriptor,
            kSHPConfigTarget
        );
        ArrayList<Point> positions = new ArrayList<Point>();
        String[] individualCellsStringArray = targetString.split(":");
        PeakLog.debug(TAG, null, "SHP target array: " + targetString);
        for (String individualCellString : individualCellsStringArray) {
            positions.add(new Point(individualCellString));
        }
        target = new SHPTarget(shpSize, positions);

        // Solutions
        String solutionString = SHRPropertyListParser.stringFromDictionary(
            problemDescriptor,
            kSHPConfigSolutions
        );
        // Drops the first and last characters as delimiters, e.g. "[5,3]" becomes "5,3"; a value
        // shorter than two characters makes substring throw.
        solutionString = solutionString.substring(1, solutionString.length() - 1);
        PeakLog.debug(TAG, null, "solution string after: " + solutionString);
        String solutionStringArray[] = solutionString.split(",");
        solutions = new ArrayList<HashSet<SHPShape>>();
        for (String solutionString1 : solutionStringArray) {
            // Long.valueOf rejects spaces, so entries must be written as in "5,3", not "5, 3".
            long solutionMask = Long.valueOf(solutionString1);
            PeakLog.debug(TAG, null, "solution mask: " + solutionMask);
            HashSet<SHPShape> solution = new HashSet<SHPShape>();
            // Bit i selects board shape i: mask 5 (binary 101) on a three-shape board gives the
            // shapes at indexes 0 and 2, and mask 0 gives an empty set.
            for (long i = 0; i < board.positionedShapes.size(); i++) {
                long ith = solutionMask & (1 << i);
                PeakLog.debug(TAG, null, " - shifted: " + ith);
                if (ith > 0) {
                    SHPShapePosition shapePosition = board.positionedShapes.get((int) i);
                    solution.add(shapePosition.shape);
                    PeakLog.debug(
                        TAG,
                        null,
                        "solution add: " + shapePosition.shape.type
                    );
                }
            }
            solutions.add(solution);
        }

        // State
        isSolved = false;
        // A fresh problem starts unsolved and solvable until removeShape says otherwise.
        isSolvable = true;

        return this;
    }

    /**
     * SHP problem remove shape
     */
    public void removeShape(SHPShapePosition shapePosition) {
        PeakLog.debug(TAG, null, "SHP remove shape");
        // The board recomputes its occupancy mask, and gravity runs right after so the remaining
        // shapes settle before the solutions are checked.
        board.removeShape(shapePosition);

        // At this point, we remove the shape, now we check for solutions to the new puzzle
        board.applyGravity();

        // Remove invalid solutions
        boolean isSolvable = false;
        // Identity-based set: the solution sets are mutated inside the loop, which changes their
        // hash codes, and two sets with equal contents must not be mixed up, so removal matches by
        // reference.
        Set<HashSet<SHPShape>> solutionsToRemove = Collections.newSetFromMap(
            new IdentityHashMap<HashSet<SHPShape>, Boolean>()
        );
        // Example: solutions {A,B} and {C}; removing A keeps {B} and drops {C}, so the problem
        // stays solvable.
        for (HashSet<SHPShape> solution : solutions) {
            PeakLog.debug(TAG, null, "SHP remove shape from solution " + solution);
            // If the solution used to contain the removed shape
            if (solution.contains(shapePosition.shape)) {
                PeakLog.debug(
                    TAG,
                    null,
                    "remove shapeposition.shape: " + shapePosition.shape.type
                );
                solution.remove(shapePosition.shape);
                // The current set of shapes now generates the target
                if (solution.size() == 0) {
                    // Returns before pruning, so the other solutions and isSolvable are left as
                    // they were.
                    this.isSolved = true;
                    return;
                }
                isSolvable = true;
            } else {
                // The solution was not generated with the shape you just removed: remove this solution
                solutionsToRemove.add(solution);
            }
        }
        // Done after the loop, since removing from the list while iterating it would throw
        // ConcurrentModificationException.
        solutions.removeAll(solutionsToRemove);

        // The local flag can only turn the field false; nothing here sets it back to true.
        if (!isSolvable) {
            this.isSolvable = false; // Can no longer generate that target
        }
    }

    public String stringSolutionUsingSolver() {
        return "";
    }

    /**
     * Convert the SHPProblem in a Map
     * @return converted Map
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> data = new HashMap<String, Object>();
        // Only the id goes into the map, under the same "id" key used to read the config.
        data.put(kSHPConfigId, uniqueId);

        return data;
    }
}
