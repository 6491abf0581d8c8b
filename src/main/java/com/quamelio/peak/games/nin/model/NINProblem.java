/*
 * Builds one round of the number game. Block values are drawn at random from a config, NINSolver
 * enumerates every subset of them, and a target sum is picked whose matching subsets become the
 * solutions. Each solution is a list of block indexes, and as the player touches blocks,
 * removeBlockAtIndex narrows those lists. It sets isSolved when one list has been fully picked,
 * and sets isStillSolvable to false when none remain. fromConfig must run before
 * removeBlockAtIndex, since it is the only place that fills solutions.
 */
package com.quamelio.peak.games.nin.model;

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
import java.util.Map;
import java.util.Random;

public class NINProblem implements SHRGameProblem {

    private static final String TAG = "NINProblem";
    private static final String kNINConfigBlocksKey = "blocks";
    private static final String kNINConfigMinValueKey = "min";
    private static final String kNINConfigMaxValueKey = "max";
    private static final String kNINConfigMinBigValueKey = "minbigvalue";
    private static final String kNINConfigMaxToRemoveKey = "maxtoremove";

    public List<Integer> blocks;
    public int target;
    public boolean isStillSolvable;
    public boolean isSolved;
    public int minSolutionLength;
    public int maxSolutionLength;
    public List<List<Integer>> solutions;

    private Random rand;

    public NINProblem() {
        this.rand = new Random();
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        this.minSolutionLength = 6;
        this.maxSolutionLength = 0;

        int blocksCount = SHRPropertyListParser.intFromDictionary(config, kNINConfigBlocksKey);
        int valueMin = SHRPropertyListParser.intFromDictionary(config, kNINConfigMinValueKey);
        int valueMax = SHRPropertyListParser.intFromDictionary(config, kNINConfigMaxValueKey);
        // Integer division truncates before Math.ceil sees the value, so min 1 and max 10 give mid
        // 5. Values from mid to max form the big pool, and values from min to mid-1 form the small
        // pool.
        int valueMid = (int) Math.ceil((valueMax + valueMin) / 2);
        PeakLog.debug(TAG, null, "NIN number of blocks: " + blocksCount);
        PeakLog.debug(TAG, null, "NIN number values min: " + valueMin + " max: " + valueMax + " mid: " + valueMid);

        int nbBigValues = 0;
        // minbigvalue is optional. Without it, every block comes from the small pool.
        if (SHRPropertyListParser.intFromDictionary(config, kNINConfigMinBigValueKey) != null) {
            nbBigValues = SHRPropertyListParser.intFromDictionary(config, kNINConfigMinBigValueKey);
        }
        PeakLog.debug(TAG, null, "NIN min number of big value: " + nbBigValues);

        int maxToRemove = SHRPropertyListParser.intFromDictionary(config, kNINConfigMaxToRemoveKey);
        // A maxtoremove of 0 means up to all but one block may be left out.
        if (maxToRemove == 0) {
            maxToRemove = blocksCount - 1;
        }
        PeakLog.debug(TAG, null, "NIN max number of blocks to remove: " + maxToRemove);

        // nextInt needs a positive bound, so maxToRemove must be at least 2. The count falls in
        // 1..maxToRemove-1; for example, 6 blocks with the default maxToRemove of 5 give 1 to 4.
        int nbIndexesToRemove = rand.nextInt(maxToRemove - 1) + 1;
        PeakLog.debug(TAG, null, "NIN number of blocks to remove: " + nbIndexesToRemove);

        this.blocks = new ArrayList<Integer>();

        List<Integer> tmp = new ArrayList<Integer>();

        // Each value goes into its pool twice, and the two pools don't overlap, so no value
        // appears on more than two blocks. With mid 5 and max 9, the big pool holds ten entries.
        for (int i = valueMid; i <= valueMax; i++) {
            tmp.add(i);
            tmp.add(i);
        }
        Collections.shuffle(tmp);
        if (nbBigValues > 0) {
            // The first nbBigValues shuffled entries become the first blocks. subList throws if
            // nbBigValues exceeds the pool size.
            this.blocks.addAll(tmp.subList(0, nbBigValues));
            // remove(int) removes by position. Going from the highest position down leaves the
            // lower positions unshifted, so each call removes one of the entries just taken.
            for (int i = nbBigValues - 1; i >= 0; i--) {
                tmp.remove(i);
            }
        }

        List<Integer> tmp2 = new ArrayList<Integer>();
        for (int i = valueMin; i < valueMid; i++) {
            tmp2.add(i);
            tmp2.add(i);
        }
        Collections.shuffle(tmp2);
        // The small pool holds 2*(mid-min) entries and must have at least blocksCount -
        // nbBigValues of them, or subList throws. blocks is not shuffled again, so the big values
        // keep the first indexes.
        this.blocks.addAll(tmp2.subList(0, blocksCount - nbBigValues));

        NINSolver solver = new NINSolver(this.blocks);

        solver.build();

        // The target is a sum reachable by leaving out exactly nbIndexesToRemove blocks, and each
        // solution lists the indexes of the blocks that remain.
        this.target = solver.assignTargetWithNumberIndexesToRemove(nbIndexesToRemove);

        this.solutions = solver.solutions;

        this.setMinAndMaxSolutionLengths();

        this.isSolved = false;
        this.isStillSolvable = true;

        return this;
    }

    /**
     * Only target, blocks and the two flags are set. solutions and the length fields keep whatever
     * values they had, and removeBlockAtIndex iterates solutions.
     */
    public SHRGameProblem initWithTargetAndBlocks(int target, List<Integer> blocks) {
        this.target = target;
        this.blocks = blocks;
        this.isSolved = false;
        this.isStillSolvable = true;
        return this;
    }

    /**
     * Worked case: with solutions [[0,2],[1,2,3]], a touch on 2 leaves [[0],[1,3]], and a touch on
     * 0 then empties the first list and marks the problem solved. A touch on an index that no
     * solution holds drops every list and sets isStillSolvable to false.
     */
    public void removeBlockAtIndex(int blockIndex) {
        List<List<Integer>> toRemove = new ArrayList<List<Integer>>();
        for (List<Integer> solution : this.solutions) {
            PeakLog.debug(TAG, null, "NIN remove block at index: " + blockIndex);
            if (!solution.contains(blockIndex)) {
                PeakLog.debug(TAG, null, "NIN solution DOES NOT contains index");
                toRemove.add(solution);
            } else {
                // The cast makes remove match by value rather than by position.
                solution.remove((Integer) blockIndex);
                if (solution.size() == 0) {
                    PeakLog.debug(TAG, null, "NIN solution is empty: PROBLEM SOLVED!!!");
                    this.isSolved = true;
                    break;
                }
            }
        }
        // Removal waits until after the loop, because removing from the list being iterated would
        // make its iterator throw ConcurrentModificationException.
        this.solutions.removeAll(toRemove);
        PeakLog.debug(TAG, null, "NIN solutions left: " + this.solutions);
        if (this.solutions.size() == 0) {
            PeakLog.debug(TAG, null, "NIN all solutions gone - PROBLEM FAILED");
            this.isStillSolvable = false;
        }
    }

    /**
     * fromConfig starts minSolutionLength at 6 and this loop only lowers it, so it never reports
     * more than 6. maxSolutionLength starts at 0 and only rises.
     */
    private void setMinAndMaxSolutionLengths() {
        for (List<Integer> solution : this.solutions) {
            PeakLog.debug(TAG, null, "NIN set count: " + solution.size());
            if (solution.size() < this.minSolutionLength) {
                this.minSolutionLength = solution.size();
            }
            if (solution.size() > this.maxSolutionLength) {
                this.maxSolutionLength = solution.size();
            }
        }
        PeakLog.debug(TAG, null, "NIN min: " + this.minSolutionLength + " max: " + this.maxSolutionLength);
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("target", this.target);
        map.put("cube_values", this.blocks);
        map.put("min_solution_taos", this.minSolutionLength);
        map.put("max_solution_taos", this.maxSolutionLength);
        PeakLog.debug(TAG, null, "NIN toMap: " + map);
        return map;
    }
}
