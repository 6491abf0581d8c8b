/*
 * Summary entry for reaching a new rank in one game, with priority 20 and the new-rank badge. Both
 * display strings are looked up by a resource key built at run time. The subtitle inserts the
 * game's localized name, and the detailed text names the new rank.
 */
package com.quamelio.peak.app.model.event;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.Locale;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@org.parceler.Parcel(Parcel.Serialization.BEAN)
public class SHRGameEventRankUp extends SHRGameEvent {

    private String gameID;

    private int newRank;

    @ParcelConstructor
    public SHRGameEventRankUp(int titleResID, int subtitleResID, String detailedText, int badgeDrawableID, int priority,
                              String gameID, int newRank, boolean hasExtraData) {
        super(titleResID, subtitleResID, detailedText, badgeDrawableID, priority, hasExtraData);
        this.gameID = gameID;
        this.newRank = newRank;
    }

    public SHRGameEventRankUp(String gameID, int newRank) {
        this.gameID = gameID;
        this.newRank = newRank;

        this.titleResID = R.string.gamesummary_event_rankup_title;
        this.subtitleResID = R.string.gamesummary_event_rankup_subtitle;
        this.detailedText = "gamerank_";
        this.badgeDrawableID = R.drawable.game_icon_newrank;
        this.priority = 20;
    }

    @Override
    public String getSubtitle(Context context) {
        // Lower-casing with Locale.ENGLISH keeps the key the same in every device language, e.g.
        // gameID "ABC" looks up "game_name_abc"; gameID must not be null here.
        String gameName = ResUtils.getStringResource(context, "game_name_" + gameID.toLowerCase(Locale.ENGLISH));
        return ResUtils.getStringResource(context, subtitleResID, gameName);
    }

    @Override
    public String getDetailedText(Context context) {
        // detailedText holds the key prefix "gamerank_", so a new rank of 3 looks up "gamerank_3".
        return ResUtils.getStringResource(context, detailedText + newRank);
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public int getNewRank() {
        return newRank;
    }

    public void setNewRank(int newRank) {
        this.newRank = newRank;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
