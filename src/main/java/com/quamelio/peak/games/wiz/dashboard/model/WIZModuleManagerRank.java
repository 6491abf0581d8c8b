/*
 * Lists rank states with fixed int codes 1 to 3 and converts a stored code back to its constant.
 */
package com.quamelio.peak.games.wiz.dashboard.model;

public enum WIZModuleManagerRank {

    WIZModuleManagerRankCurrent(1),
    WIZModuleManagerRankChanged(2),
    WIZModuleManagerRankUpdated(3)
    ;


    public final int value;

    private WIZModuleManagerRank(int value) {
        this.value = value;
    }





    /**
     * Linear scan over values(); an unmatched code such as 9 yields RankCurrent.
     */
    public static WIZModuleManagerRank getWIZModuleManagerRank(int value){

        WIZModuleManagerRank[] rank = WIZModuleManagerRank.values();

        for (int i = 0; i < rank.length; i++ ) {
            if ( rank[i].value == value ) {
                return rank[i];
            }
        }
        return WIZModuleManagerRankCurrent;
    }



}
