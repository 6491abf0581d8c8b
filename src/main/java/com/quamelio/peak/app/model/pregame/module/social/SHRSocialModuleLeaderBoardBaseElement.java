package com.quamelio.peak.app.model.pregame.module.social;

/**
 * One row of the pre-game social leaderboard: rank, name and score as shown. The header row is a
 * plain element; friends' rows are SHRSocialModuleLeaderBoardFriendElement. The rank is set once
 * the list is sorted by score.
 */
public class SHRSocialModuleLeaderBoardBaseElement {

    public String rank;

    public String name;

    public String score;

    public String fbID;

    public SHRSocialModuleLeaderBoardBaseElement(String rank, String name, String score) {
        this.rank = rank;
        this.name = name;
        this.score = score;
    }

    public SHRSocialModuleLeaderBoardBaseElement(String name, String score) {
        this(null, name, score);
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getFbID() {
        return fbID;
    }
}
