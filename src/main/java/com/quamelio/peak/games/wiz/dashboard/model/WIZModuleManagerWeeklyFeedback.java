/*
 * Holds whether the weekly feedback has been shown, as int codes 1 and 2, with a lookup from a
 * code back to its constant.
 */
package com.quamelio.peak.games.wiz.dashboard.model;

public enum WIZModuleManagerWeeklyFeedback {

    WIZModuleManagerWeeklyFeedbackNotDisplayed(1),
    WIZModuleManagerWeeklyFeedbackDisplayed(2)
    ;


    public final int value;

    private WIZModuleManagerWeeklyFeedback(int value) {
        this.value = value;
    }





    /**
     * A code of 2 gives Displayed; 1 and any unmatched code give NotDisplayed.
     */
    public static WIZModuleManagerWeeklyFeedback getWIZModuleManagerWeeklyFeedback(int value){

        WIZModuleManagerWeeklyFeedback[] artifactStates = WIZModuleManagerWeeklyFeedback.values();

        for (int i = 0; i < artifactStates.length; i++ ) {
            if ( artifactStates[i].value == value ) {
                return artifactStates[i];
            }
        }
        return WIZModuleManagerWeeklyFeedbackNotDisplayed;
    }



}
