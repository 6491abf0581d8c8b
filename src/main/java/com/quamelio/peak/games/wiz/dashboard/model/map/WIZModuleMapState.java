/*
 * Map display state coded 1 for Idle or 2 for Ready; getWIZModuleMapState turns a stored code back
 * into a state and treats any other code as Idle.
 */
package com.quamelio.peak.games.wiz.dashboard.model.map;

public enum WIZModuleMapState {
    WIZModuleMapStateIdle(1),
    WIZModuleMapStateReady(2),
    ;


    public final int value;
    WIZModuleMapState(int value) {
        this.value = value;
    }

    public static WIZModuleMapState getWIZModuleMapState(int value)
    {
        for (WIZModuleMapState state : values())
        {
            if (state.value == value) return state;
        }

        return WIZModuleMapStateIdle;
    }
}
