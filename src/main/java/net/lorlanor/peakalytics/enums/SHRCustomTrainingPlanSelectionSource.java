/*
 * Gives each training-plan selection entry point an integer code and resolves codes back to
 * constants with fromValue.
 */
package net.lorlanor.peakalytics.enums;

/**
 * Where user landed on Personalised Training Welcome page
 */

public enum SHRCustomTrainingPlanSelectionSource {

    SHRCustomTrainingPlanSelectionSourceWelcome(1),
    SHRCustomTrainingPlanSelectionSourceHome(2),
    /**
     * The codes skip from 2 to 99, so they are not the ordinals, and codes 3 through 98 match
     * nothing.
     */
    SHRCustomTrainingPlanSelectionSourceAccount(99);

    public final int value;

    SHRCustomTrainingPlanSelectionSource(int v) {
        this.value =  v;
    }

    public static SHRCustomTrainingPlanSelectionSource fromValue(int v) {
        for(SHRCustomTrainingPlanSelectionSource p : SHRCustomTrainingPlanSelectionSource.values()) {
            if (p.value == v) {
                return p;
            }
        }

        // Unmatched codes, for instance 3, return the welcome source rather than null.
        return SHRCustomTrainingPlanSelectionSourceWelcome;
    }

}
