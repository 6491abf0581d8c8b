/*
 * Lists the artifact's lifecycle states with fixed int codes 1 to 3 and maps a stored code back to
 * its state.
 */
package com.quamelio.peak.games.wiz.dashboard.model;

public enum WIZModuleManagerArtifactState {

    WIZModuleManagerArtifactStateNotGenerated(1),
    WIZModuleManagerArtifactStateGenerated(2),
    WIZModuleManagerArtifactStateDisplayed(3)
    ;


    public final int value;

    private WIZModuleManagerArtifactState(int value) {
        this.value = value;
    }





    /**
     * Scans all constants for a matching code; any unknown code, such as 0 or 7, falls back to
     * NotGenerated.
     */
    public static WIZModuleManagerArtifactState getWIZModuleManagerArtifactState(int value){

        WIZModuleManagerArtifactState[] artifactStates = WIZModuleManagerArtifactState.values();

        for (int i = 0; i < artifactStates.length; i++ ) {
            if ( artifactStates[i].value == value ) {
                return artifactStates[i];
            }
        }
        return WIZModuleManagerArtifactStateNotGenerated;
    }



}
