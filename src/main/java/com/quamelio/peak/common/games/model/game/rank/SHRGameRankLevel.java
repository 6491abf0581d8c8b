/*
 * Lists the seven rank levels in order, each with a number from 1 to 7, and maps a number back to
 * its level.
 */
package com.quamelio.peak.common.games.model.game.rank;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public enum SHRGameRankLevel {
    SHRGameRankBeginner(1),
    SHRGameRankNovice(2),
    SHRGameRankGraduate(3),
    SHRGameRankExpert(4),
    SHRGameRankMaster(5),
    SHRGameRankGdMaster(6),
    SHRGameRankLegend(7);

    public final int value;

    public static final SHRGameRankLevel MAX_RANK_LEVEL  = SHRGameRankLevel.SHRGameRankLegend;

    @ParcelConstructor
    SHRGameRankLevel(int value) {
        this.value = value;
    }

    public static SHRGameRankLevel getGameRankLevel(int value) {
        for (SHRGameRankLevel rank : SHRGameRankLevel.values()) {
            if (rank.value == value) {
                return rank;
            }
        }
        // A number with no match, such as 0 or 8, gives SHRGameRankBeginner rather than null.
        return SHRGameRankBeginner;
    }
}
