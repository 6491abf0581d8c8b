/*
 * Holds a game rank as up, down and difficulty numbers plus an optional SHRGameRankLevel.
 * fromDictionary fills the three numbers from a property-list dictionary, and isMaxRank decides
 * whether this is the top rank. The Parcel annotation and the annotated constructor let the rank
 * be rebuilt from a Parcel.
 */
package com.quamelio.peak.common.games.model.game.rank;

import android.content.Context;

import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.Map;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class SHRGameRank implements SHRDictionaryDataType {

    /**
     * isMaxRank treats any up value at or above this as the top rank, even when no level is set.
     */
    private static final int UNREACHABLE_UP_BOUND = 999999;

    private static final String kSHRGameRankUp       = "up";
    private static final String kSHRGameRankDown     = "down";
    private static final String kSHRGameRankDiff     = "difficulty";

    public int up;
    public int down;
    public int difficulty;
    public SHRGameRankLevel level;

    public SHRGameRank() {
    }

    @ParcelConstructor
    public SHRGameRank(int up, int down, int difficulty, SHRGameRankLevel level) {
        this.up = up;
        this.down = down;
        this.difficulty = difficulty;
        this.level = level;
    }

    @Override
    public SHRGameRank fromDictionary(Context context, NSDictionary dictionary) {
        this.up = SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameRankUp, 0);
        this.down = SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameRankDown, 0);
        this.difficulty = SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameRankDiff, 0);
        return this;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    public boolean isMaxRank() {
        // Either test is enough: level SHRGameRankLegend with up 10 returns true, and so does a
        // null level with up 999999.
        return this.level == SHRGameRankLevel.MAX_RANK_LEVEL || this.up >= UNREACHABLE_UP_BOUND;
    }

    @Override
    public Map<String, Object> toMap() {
        return null;
    }

    public int getUp() {
        return this.up;
    }

    public int getDown() {
        return this.down;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public SHRGameRankLevel getLevel() {
        return level;
    }

    public void setLevel(SHRGameRankLevel level) {
        this.level = level;
    }

    /**
     * A number outside 1 to 7 falls back to SHRGameRankBeginner through getGameRankLevel.
     */
    public void setLevel(int level) {
        this.level = SHRGameRankLevel.getGameRankLevel(level);
    }
}
