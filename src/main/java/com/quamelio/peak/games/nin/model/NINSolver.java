/*
 * Enumerates every non-empty proper subset of a list of numbers as a tree of solver nodes, and
 * indexes those subsets by their sum and by how many numbers they leave out. The root node, built
 * from the numbers, is the head. build walks the tree and registers each descendant with the head,
 * which is the only node that fills nodesPerTarget and targetsPerLevel. One assign method then
 * picks a target sum, copies the index sets that reach it into solutions and clears both maps, so
 * the calls must go build first and then a single assign.
 */
package com.quamelio.peak.games.nin.model;

import android.util.SparseArray;

import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class NINSolver {

    private static final String TAG = "NINSolver";

    /**
     * level is how many indexes a node leaves out, and removedIndex is the last index it left out,
     * or -1 on the root. Only the head keeps the numbers and fills the two maps.
     */
    public int level;
    public List<Integer> indexes;
    public List<Integer> numbers;
    public int removedIndex;
    public int target;
    public List<List<Integer>> solutions;
    public SparseArray<List<Integer>> targetsPerLevel;
    public SparseArray<List<NINSolver>> nodesPerTarget;
    public int sum;
    public int children;
    public NINSolver head;
    private Random rand;

    public NINSolver(List<Integer> numbers) {
        this.rand = new Random();
        int len = numbers.size();
        this.numbers = numbers;
        this.level = 0;
        this.indexes = new ArrayList<Integer>();
        for (int i = 0; i < len; i++) {
            this.indexes.add(i);
        }
        this.removedIndex = -1;
        this.targetsPerLevel = new SparseArray<List<Integer>>();
        this.nodesPerTarget = new SparseArray<List<NINSolver>>();
        this.children = 0;
        this.head = this;
    }

    /**
     * The child keeps the parent's indexes, minus one, in the same order, and shares the parent's
     * head. Its numbers list and maps stay empty.
     */
    private NINSolver cloneAndRemoveIndex(int index) {
        NINSolver neww = new NINSolver(new ArrayList<Integer>());
        this.indexes.contains(index);
        neww.level = this.level + 1;
        neww.removedIndex = index;
        Set<Integer> tmp0 = new LinkedHashSet<Integer>(this.indexes);
        tmp0.remove((Integer) index);
        neww.indexes = new ArrayList<Integer>(tmp0);
        neww.head = this.head;
        return neww;
    }

    /**
     * Removing only indexes above the last removed one yields each subset exactly once. With three
     * numbers, the root makes {1,2}, {0,2} and {0,1}; {1,2} makes {2} and {1}, {0,2} makes {0},
     * and {0,1} makes none. That is six nodes, and 2^n - 2 in general.
     */
    public void build() {
        int i = this.indexes.size();
        // A single remaining index is a leaf, and its parent's loop has already registered it with
        // the head.
        if (i == 1) {
            return;
        }
        for (int x : this.indexes) {
            if (x > this.removedIndex) {
                NINSolver n = this.cloneAndRemoveIndex(x);
                this.head.addChild(n);
                n.build();
            }
        }
    }

    private int sum() {
        int sum = 0;
        for (int index : this.indexes) {
            // Values are read from head.numbers, because child nodes carry an empty numbers list.
            sum += this.head.numbers.get(index);
        }
        this.sum = sum;
        return sum;
    }

    /**
     * Each node is filed on the head in two places: under its sum in nodesPerTarget, and as a sum
     * in its level's list in targetsPerLevel, where repeated sums are kept.
     */
    private void addChild(NINSolver node) {
        this.children += 1;
        int sum = node.sum();
        if (this.nodesPerTarget.get(sum) == null) {
            List<NINSolver> array = new ArrayList<NINSolver>();
            this.nodesPerTarget.put(sum, array);
        }
        this.nodesPerTarget.get(sum).add(node);
        int level = node.level;
        if (this.targetsPerLevel.get(level) == null) {
            List<Integer> array = new ArrayList<Integer>();
            this.targetsPerLevel.put(level, array);
        }
        this.targetsPerLevel.get(level).add(node.sum());
    }

    public int assignTarget(int target) {
        if (this.nodesPerTarget.get(target) == null) {
            // A target that no subset reaches falls back to a random target reachable by leaving
            // out one number.
            return this.assignTargetWithNumberIndexesToRemove(1);
        }
        this.target = target;
        List<NINSolver> solutions_ = this.nodesPerTarget.get(target);
        this.solutions = new ArrayList<List<Integer>>();
        for (NINSolver x : solutions_) {
            // These index lists are the nodes' own lists, not copies.
            this.solutions.add(x.indexes);
        }
        // Dropping the maps releases the nodes. After this, a further assign call finds no
        // targets.
        this.nodesPerTarget = new SparseArray<List<NINSolver>>();
        this.targetsPerLevel = new SparseArray<List<Integer>>();
        return this.target;
    }

    /**
     * Good targets are sums found only at level nbIndexesToRemove. For numbers [1,2,3] and 1, the
     * level 1 sums are 5, 4 and 3 and the level 2 sums are 3, 2 and 1, so the pick is 4 or 5. If
     * no sum is unique to the level, any sum at that level is allowed. nbIndexesToRemove must lie
     * in 1..n-1, or the level has no list.
     */
    public int assignTargetWithNumberIndexesToRemove(int nbIndexesToRemove) {

        Set<Integer> goodTargets = new HashSet<Integer>();
        Set<Integer> badTargets = new HashSet<Integer>();

        PeakLog.debug(TAG, null, "NIN targets per level: " + this.targetsPerLevel);
        for (int i = 0; i < this.targetsPerLevel.size(); i += 1) {
            int key = this.targetsPerLevel.keyAt(i);
            if (key == nbIndexesToRemove) {
                goodTargets.addAll(this.targetsPerLevel.get(key));
            } else {
                badTargets.addAll(this.targetsPerLevel.get(key));
            }
        }

        PeakLog.debug(TAG, null, "NIN authorised targets: " + goodTargets);
        PeakLog.debug(TAG, null, "NIN unauthorised targets: " + badTargets);

        goodTargets.removeAll(badTargets);
        PeakLog.debug(TAG, null, "NIN authorised targets: " + goodTargets);
        if (goodTargets.size() == 0) {
            PeakLog.debug(TAG, null, "NIN \n\n EMPTY AUTHORISED TARGETS!!!! \n\n ");
            goodTargets.addAll(this.targetsPerLevel.get(nbIndexesToRemove));
            PeakLog.debug(TAG, null, "NIN empty authorised targets: " + goodTargets);
        }

        int r = this.rand.nextInt(goodTargets.size());
        // A HashSet has no index, so the element at position r of its array form is taken.
        this.target = Integer.valueOf(goodTargets.toArray()[r].toString());

        List<NINSolver> solutions_ = this.nodesPerTarget.get(this.target);
        this.solutions = new ArrayList<List<Integer>>();
        for (NINSolver x : solutions_) {
            // The copies let NINProblem shrink each solution without touching the nodes.
            List<Integer> solution = new ArrayList<Integer>(x.indexes);
            this.solutions.add(solution);
        }
        PeakLog.debug(TAG, null, "NIN solutions: " + this.solutions);

        this.nodesPerTarget = new SparseArray<List<NINSolver>>();
        this.targetsPerLevel = new SparseArray<List<Integer>>();

        return this.target;
    }
}
