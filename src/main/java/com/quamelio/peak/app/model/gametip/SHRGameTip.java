/*
 * Holds one game tip: its id, the game it belongs to, and the rank range it covers. fromDictionary
 * fills all four fields from a property-list dictionary and returns the same instance, so a new
 * tip can be built and filled in one expression.
 */
package com.quamelio.peak.app.model.gametip;

import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

public class SHRGameTip {

    /**
     * Dictionary keys that fromDictionary reads for each field.
     */
    private static final String kSHRGameTipIdentifierKey = "id";
    private static final String kSHRGameTipGameIdentifierKey = "game_id";
    private static final String kSHRGameTipRankMinKey = "rank_min";
    private static final String kSHRGameTipRankMaxKey = "rank_max";

    private String id;
    private String gameId;
    private SHRGameRankLevel rankMin;
    private SHRGameRankLevel rankMax;

    /**
     * Overwrites every field, including any value set earlier through the setters.
     */
    public SHRGameTip fromDictionary(NSDictionary dictionary) {

        this.id = SHRPropertyListParser.stringFromDictionary(dictionary, kSHRGameTipIdentifierKey);
        this.gameId = SHRPropertyListParser.stringFromDictionary(dictionary, kSHRGameTipGameIdentifierKey);
        // Rank bounds are stored in the dictionary as integers and converted to rank levels here.
        this.rankMin = SHRGameRankLevel.getGameRankLevel(SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameTipRankMinKey));
        this.rankMax = SHRGameRankLevel.getGameRankLevel(SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameTipRankMaxKey));

        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public SHRGameRankLevel getRankMin() {
        return rankMin;
    }

    public void setRankMin(SHRGameRankLevel rankMin) {
        this.rankMin = rankMin;
    }

    public SHRGameRankLevel getRankMax() {
        return rankMax;
    }

    public void setRankMax(SHRGameRankLevel rankMax) {
        this.rankMax = rankMax;
    }
}
