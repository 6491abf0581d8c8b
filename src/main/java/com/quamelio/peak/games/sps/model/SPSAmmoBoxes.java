/*
 * Tracks how much ammo the player holds in each of the three categories A, B and C. The counts
 * start from the problem's three-entry tray and are raised or lowered one unit at a time. Each
 * stack is capped at three and never drops below zero.
 */
package com.quamelio.peak.games.sps.model;

import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sps.config.SPSConstants;

public class SPSAmmoBoxes {

    /**
     * Serves both as the required tray length and as the per-category stack limit.
     */
    private static final int SPS_AMMO_TRAY = 3;

    private int ammoCountA;
    private int ammoCountB;
    private int ammoCountC;

    public SPSAmmoBoxes(SPSProblem problem) {
        // A tray that does not have exactly three entries is rejected before any count is read.
        if (problem.getTrayAmmo().length != SPS_AMMO_TRAY) {
            throw new AssertionError("Malformed problem");
        }

        ammoCountA = problem.getTrayAmmo()[0];
        ammoCountB = problem.getTrayAmmo()[1];
        ammoCountC = problem.getTrayAmmo()[2];
    }

    /**
     * Returns true and adds one unit only while the category's stack is below three; a full stack
     * is logged and left unchanged.
     */
    public boolean addAmmo(SPSObject.SPSObjectCategory category) {
        int currentValue = countFor(category);
        if (currentValue < SPS_AMMO_TRAY) {
            // Increase
            switch (category) {
                case SPSObjectCategoryA:
                    // The new value comes from the count read above, so the increment and the log
                    // message agree.
                    ammoCountA =  currentValue + 1;
                    break;
                case SPSObjectCategoryB:
                    ammoCountB =  currentValue + 1;
                    break;
                case SPSObjectCategoryC:
                    ammoCountC =  currentValue + 1;
                    break;
                default: break;
            }

            PeakLog.info(SPSConstants.SPS_TAG, null,"Ammo added (category " + category +"), current stack " + (currentValue + 1));
            return true;
        }

        PeakLog.info(SPSConstants.SPS_TAG, null,"Ammo stack (category " + category + "), is full");
        return false;
    }

    /**
     * Returns true and takes one unit only when the stack is positive; for an empty stack it logs
     * and returns false, so the count never goes negative.
     */
    public boolean removeAmmo(SPSObject.SPSObjectCategory category) {

        int currentValue = countFor(category);
        if (currentValue > 0) {
            switch (category) {
                case SPSObjectCategoryA:
                    ammoCountA = currentValue - 1;
                    break;
                case SPSObjectCategoryB:
                    ammoCountB = currentValue - 1;
                    break;
                case SPSObjectCategoryC:
                    ammoCountC = currentValue - 1;
                    break;
                default:
                    break;
            }

            PeakLog.info(SPSConstants.SPS_TAG, null,"Ammo removed (category " + category +"), current stack " + (currentValue - 1));
            return true;
        } else {
            PeakLog.info(SPSConstants.SPS_TAG, null,"Ammo stack (category " + category + "), is empty");
        }
        return false;
    }

    /**
     * Reports the current stack for one category without changing it.
     */
    public int ammunition(SPSObject.SPSObjectCategory category) {
        return countFor(category);
    }

    /**
     * Maps a category to its counter; any category other than A, B or C yields -1.
     */
    private int countFor(SPSObject.SPSObjectCategory category) {
        switch (category) {
            case SPSObjectCategoryA: return ammoCountA;
            case SPSObjectCategoryB: return ammoCountB;
            case SPSObjectCategoryC: return ammoCountC;
            default: return -1;
        }
    }
}
