/*
 * Models the grid as two layers. A fixed background layer of environment objects is placed at
 * random once; a sparse foreground layer of targets and ammo is keyed by the cell index row *
 * columns + column. New targets and ammo go into a random empty cell, are stored both in the
 * sparse map and in their own list, and are announced through the dispatcher. Target kinds are
 * popped from a shuffled copy of the problem's target ids. Objects whose state turns to removed
 * stay in place until object(row, column) next reads their cell.
 */
package com.quamelio.peak.games.sps.model;

import android.util.SparseArray;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sps.config.SPSConstants;
import com.quamelio.peak.games.sps.view.SPSGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPSBoard {

    /**
     * The generator is taken from the game node and used for the shuffles, categories, tap counts
     * and cell choices.
     */
    private SHRRandom generator;
    private SHREventDispatcher dispatcher;

    private int rows;
    private int columns;

    private int requiredTapsMin;
    private int requiredTapsMax;

    /**
     * Caps the targets counted by maximumTargetsOnScreen, which skips friends and removed targets.
     */
    private int maxConcurrentTargets;
    private float minCellOffset;
    private float maxCellOffset;

    // The board contains only the SPSObject currently available to the player
    // (ie: targets and ammo)
    private SparseArray<SPSObject> foregroundObjects;

    /**
     * These lists can still hold objects in the removed state until their cell is next read
     * through object().
     */
    private List<SPSObject> targets;
    private List<SPSObject> ammunition;

    /**
     * problemTargets keeps the shuffled kind ids for refills; currentTargetStack is the working
     * copy, popped from its end.
     */
    private List<Integer> problemTargets;
    private List<Integer> currentTargetStack;

    // The background objects are created upfront at the beginning of the game and unchanged
    // The board filling rate will be determined by the problem
    private List<SPSObject> backgroundObjects;

    public SPSBoard(SPSProblem problem, SPSGameNode gameNode) {

        generator = gameNode.getRandomGenerator();
        dispatcher = gameNode.getDispatcher();

        this.rows = problem.getRows();
        this.columns = problem.getColumns();

        // Target info
        this.requiredTapsMin = problem.getRequiredTapsMin();
        this.requiredTapsMax = problem.getRequiredTapsMax();
        this.maxConcurrentTargets = problem.getMaxConcurrentTargets();

        // Board internals
        this.minCellOffset = problem.getObjectOffsetMin();
        this.maxCellOffset = problem.getObjectOffsetMax();
        this.foregroundObjects = new SparseArray<>();
        this.targets = new ArrayList<>();
        this.ammunition = new ArrayList<>();

        List<Integer> typesAsList = new ArrayList<>();
        for (int i : problem.getTargets()) {
            typesAsList.add(i);
        }

        generator.shuffle(typesAsList);
        problemTargets = typesAsList;
        currentTargetStack = new ArrayList<Integer>(problemTargets);
        // On the first pass only, an id of 3 at the top of the stack is discarded; later refills
        // copy problemTargets in full. An empty target list makes this get throw
        // IndexOutOfBoundsException.
        if (currentTargetStack.get((currentTargetStack.size() - 1)) == 3)
            currentTargetStack.remove(currentTargetStack.size() - 1);

        // Fill the board with background elements
        PeakLog.debug(SPSConstants.SPS_TAG, null, "Creating new Board (" + rows + " x " + columns + ")");
        // The background must exist before any ammo is added, because findRandomEmptyIndex uses
        // its size as the number of cells.
        backgroundObjects = boardWithBackgroundElements(problem.getBoardFillRate(), generator);

        // Add initial ammo
        addInitialAmmo(problem.getBackgroundAmmo());
    }

    /**
     * Example: a 4 x 5 board with fillRate 0.3 has 20 positions and round(6.0) = 6 objects with
     * identifiers 0 to 5, followed by 14 nulls. The shuffle then scatters them, so background
     * identifiers do not match cell positions.
     */
    private List<SPSObject> boardWithBackgroundElements(float fillRate, SHRRandom generator) {
        // Written as a negated range test so that NaN also fails, since every comparison with NaN
        // is false.
        if (!(fillRate >= 0 && fillRate <= 1)) {
            throw new AssertionError("Invalid param");
        }
        PeakLog.debug(SPSConstants.SPS_TAG, null, "Filling " + (100 * fillRate) + "% of the Board with background object");

        int totalPositions = rows * columns;
        int totalObjects = Math.round(totalPositions * fillRate);

        List<SPSObject> objs = new ArrayList<>();
        for (int i = 0; i < totalPositions; i++) {

            if (i < totalObjects) {
                SPSObject obj = SPSObject.createBackgroundObject(SPSObject.randomCategory(generator));
                obj.setIdentifier(i);
                objs.add(obj);
            } else {
                objs.add(null);
            }
        }
        // Randomly place the objects
        generator.shuffle(objs);
        return objs;
    }

    /**
     * Tray index 0, 1 and 2 map to categories A, B and C, and each unit becomes its own ammo
     * object on the board.
     */
    private void addInitialAmmo(int[] ammoTray) {

        if (ammoTray.length != 3) {
            throw new AssertionError("Invalid param");
        }

        SPSObject.SPSObjectCategory[] availableCategories = new SPSObject.SPSObjectCategory[]
                {SPSObject.SPSObjectCategory.SPSObjectCategoryA, SPSObject.SPSObjectCategory.SPSObjectCategoryB,  SPSObject.SPSObjectCategory.SPSObjectCategoryC};

        for (int i = 0; i < 3; i++) {
            int initialAmmoForCategory = ammoTray[i];

            PeakLog.debug(SPSConstants.SPS_TAG, null, "Adding initial ammo: " + initialAmmoForCategory + " (category " + availableCategories[i]);
            for(int j = 0; j < initialAmmoForCategory; j++) {
                    addNewAmmoWithCategory(availableCategories[i]);
                }
        }
    }

    /**
     * Returns an SPSObject available to be removed by the player,
     * or null when the board cannot take another target
     */
    public SPSObject addNewTarget() {
        // This also returns null when every cell is occupied, which ensures the index search below
        // has a free cell.
        if (maximumTargetsOnScreen()) {
            return null;
        }

        // Target
        SPSObject target = createRandomTarget();

        // Add to the board
        int randomIndex = findRandomEmptyIndex();
        // A target's identifier is its cell index, unlike background objects whose identifiers
        // come from creation order.
        target.setIdentifier(randomIndex);
        foregroundObjects.put(randomIndex, target);
        targets.add(target);

        // Log
        PeakLog.info(SPSConstants.SPS_TAG, null,"New target: " + target + ", position "+ randomIndex);

        // Analytics
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("SPSDataTargetPosition", randomIndex);
        dispatcher.sendEvent("SPSTargetSpawned", target, eventData);

        return target;
    }

    /**
     * Example: with a limit of 3 and targets holding an enemy, a boss, a friend and a removed
     * enemy, two are counted, so the board is not yet full unless every cell is taken. The cell
     * check also counts removed objects that have not yet been dropped.
     */
    public boolean maximumTargetsOnScreen() {
        int available = 0;
        for (SPSObject target : targets) {
            if (target.getState() == SPSObject.SPSTargetObjectState.SPSTargetObjectStateRemoved)
                continue;
            if (target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindFriend)
                continue;
            available++;
        }

        if(available >= maxConcurrentTargets || foregroundObjects.size() >= backgroundObjects.size()) {
            PeakLog.info(SPSConstants.SPS_TAG, null, "The board is full");
            return true;
        }
        return false;
    }

    private SPSObject createRandomTarget() {

        SPSObject.SPSObjectCategory categoryForTarget = SPSObject.randomCategory(generator);
        int requiredTapsForTarget = generator.nextIntInRange(requiredTapsMin, requiredTapsMax+1);

        // The kind is taken from the shuffled stack of problem targets
        SPSObject.SPSObjectKind kindForTarget = this.pickRandomKind();


        SPSObject target;
        // Any kind other than enemy or boss produces a friend.
        switch (kindForTarget) {
            case SPSObjectKindEnemy:
                target = SPSObject.createEnemy(categoryForTarget, requiredTapsForTarget);
                break;
            case SPSObjectKindBoss:
                target = SPSObject.createBoss(categoryForTarget, requiredTapsForTarget);
                break;
            default:
                target = SPSObject.createFriend(categoryForTarget);
                break;
        }
        // Each target gets the dispatcher so that it can send its own events.
        target.setDispatcher(dispatcher);

        return target;
    }

    /**
     * A popped boss or friend id is replaced when one of that kind is already in the targets list.
     * Such a target may already be in the removed state.
     */
    private SPSObject.SPSObjectKind pickRandomKind() {
        // Pop kinds from the shuffled problem target stack, refilling it when empty,
        // avoiding a second boss or friend while one is already on the board

        List<SPSObject> friendlyTargets = new ArrayList<>();
        List<SPSObject> bossTargets = new ArrayList<>();

        for (SPSObject target : this.targets) {

            if(target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindFriend) {
                friendlyTargets.add(target);
            } else if(target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindBoss) {
                bossTargets.add(target);
            }
        }

        List<Integer> friendInProblem = new ArrayList<>();
        List<Integer> bossInProblem = new ArrayList<>();

        for(Integer key : this.problemTargets) {

            if(key == SPSObject.SPSObjectKind.SPSObjectKindFriend.id) {
                friendInProblem.add(key);
            } else if(key == SPSObject.SPSObjectKind.SPSObjectKindBoss.id) {
                bossInProblem.add(key);
            }
        }

        // The loop below runs only if getById(0) yields the environment kind; an id that maps to
        // environment is consumed without ending the loop.
        SPSObject.SPSObjectKind kind = SPSObject.SPSObjectKind.getById(0);

        // Keep picking until the kind is no longer environment
        while( kind.equals(SPSObject.SPSObjectKind.SPSObjectKindEnvironment) ) {
            // Refilling from problemTargets keeps the same shuffled order on each cycle.
            if(this.currentTargetStack.size() <= 0) {
                this.currentTargetStack = new ArrayList<Integer>(this.problemTargets);
            }
            // A boss or friend already on screen turns the pick into an enemy, if all required kinds are present
            SPSObject.SPSObjectKind nextKind = SPSObject.SPSObjectKind.getById(this.currentTargetStack.get((this.currentTargetStack.size()) - 1));

            // When a boss or friend of the popped kind is already present, the pick becomes an
            // enemy only if every boss or friend kind in the problem is already present. Otherwise
            // kind stays environment and the next id is tried. Example: with a friend and a boss
            // in the problem and only a boss present, a popped boss is skipped.
            if ((nextKind.equals(SPSObject.SPSObjectKind.SPSObjectKindBoss) && bossTargets.size() > 0)
                    || (nextKind.equals(SPSObject.SPSObjectKind.SPSObjectKindFriend) && friendlyTargets.size() > 0)) {
                if ((friendlyTargets.size() > 0 || friendInProblem.size() == 0) && (bossTargets.size() > 0 || bossInProblem.size() == 0))
                    kind = SPSObject.SPSObjectKind.SPSObjectKindEnemy;
            } else {
                kind = nextKind;
            }

            // The examined id is always popped, whether it was used, converted or skipped, so the
            // loop advances on each pass.
            this.currentTargetStack.remove((this.currentTargetStack.size() - 1));
        }

        return kind;
    }

    /**
     * Returns an SPSObject available to be collected by the player
     */
    public SPSObject addNewAmmoWithCategory(SPSObject.SPSObjectCategory category) {

        // Ammo
        int randomIndex = findRandomEmptyIndex();
        // No capacity check is made here, so a free cell must exist before this call.
        SPSObject ammo = SPSObject.createAmmo(category);
        ammo.setDispatcher(dispatcher);
        ammo.setIdentifier(randomIndex);

        // Add to the board
        foregroundObjects.put(randomIndex, ammo);
        ammunition.add(ammo);


        // Analytics
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("SPSDataTargetPosition", randomIndex);
        dispatcher.sendEvent("SPSAmmoSpawned", ammo, eventData);

        // Log
        PeakLog.info(SPSConstants.SPS_TAG, null,"New ammo: " + ammo + ", position: "+ randomIndex);
        return ammo;
    }

    /**
     * Scans every cell once, starting at a random cell and wrapping around. Example: with 20 cells
     * and start 17, it checks 17, 18, 19, 0, 1 and so on, and returns the first cell with no
     * foreground object. It returns -1 when all cells are occupied.
     */
    private int findRandomEmptyIndex() {

        // This method should be called only if the emptiness is granted
        if (foregroundObjects.size() > backgroundObjects.size()) {
            throw new AssertionError("This method should not be called on a full board");
        }

        PeakLog.debug(SPSConstants.SPS_TAG, null, "Finding empty spot. Remaining: " + (backgroundObjects.size() - foregroundObjects.size()));
        int randomStart = generator.nextInt(backgroundObjects.size());
        for (int i = randomStart; i < backgroundObjects.size() + randomStart; i++) {
            int index = i % backgroundObjects.size();
            SPSObject obj = foregroundObjects.get(index);
            if (obj == null) {
                return index;
            }
        }

        return -1;
    }


    /**
     * Returns only true if the object has been removed
     */
    private boolean removeObjectIfNeeded(int index) {
        // The removal has to happen here, on read, because these objects are only marked as
        // removed and are not taken off the board when that happens.
        SPSObject obj = foregroundObjects.get(index);
        if (obj != null && obj.getState() == SPSObject.SPSTargetObjectState.SPSTargetObjectStateRemoved) {
            // Lazy removal
            foregroundObjects.remove(index);
            // An object is in only one of the two lists, so one of these removals does nothing.
            targets.remove(obj);
            ammunition.remove(obj);
            PeakLog.debug(SPSConstants.SPS_TAG, null,"Lazy removed " + obj.toString() +" (position: "+ index + " from the model");
            return true;
        }
        return false;
    }

    /**
     * Example: on a board with 5 columns, row 2 and column 3 map to index 13. A live foreground
     * object is returned first; otherwise the background object is returned, which is null for an
     * empty cell.
     */
    public SPSObject object(int row, int column) {
        int index = row * this.columns + column;

        SPSObject obj = foregroundObjects.get(index);
        if (obj != null) {

            // When accessing the object, before returning it, remove it if needed
            boolean removed = removeObjectIfNeeded(index);
            if (!removed) {
                return obj;
            }
        }
        return backgroundObjects.get(index);
    }

    /**
     * Because it reads each cell through object(), building the string also drops every removed
     * foreground object.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int row = 0; row < this.rows; row++) {
            for (int col = 0; col < this.columns; col++) {
                SPSObject obj = object(row, col);
                if (obj == null) {
                    sb.append("   ");
                } else {
                    switch (obj.getKind()) {
                        case SPSObjectKindFriend: sb.append(" F "); break;
                        case SPSObjectKindEnemy: sb.append(" E "); break;
                        case SPSObjectKindBoss: sb.append(" B "); break;
                        case SPSObjectKindAmmo: sb.append(" A "); break;
                        case SPSObjectKindEnvironment: sb.append(" . "); break;
                        default: sb.append("   "); break;
                    }
                }
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Counts ammo objects still in the list, including removed ones that have not yet been dropped
     * through object().
     */
    public int ammunition(SPSObject.SPSObjectCategory category) {
        int count = 0;
        for (SPSObject ammo : ammunition) {
            if (ammo.getCategory() == category) {
                count++;
            }
        }
        return count;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    /**
     * Returns the live list rather than a copy, so the caller sees later additions and lazy
     * removals.
     */
    public List<SPSObject> getTargets() {
        return targets;
    }

    public float getMinCellOffset() { return this.minCellOffset; }

    public float getMaxCellOffset() {
        return maxCellOffset;
    }
}
