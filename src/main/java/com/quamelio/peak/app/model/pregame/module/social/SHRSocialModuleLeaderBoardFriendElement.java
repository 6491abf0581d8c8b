/*
 * Friend leaderboard row: the base element's rank, name and score plus an image URL. The social
 * module's item binding gives this class the row layout rather than the header layout.
 */
package com.quamelio.peak.app.model.pregame.module.social;

public class SHRSocialModuleLeaderBoardFriendElement extends SHRSocialModuleLeaderBoardBaseElement {

    public String imageUrl;

    public SHRSocialModuleLeaderBoardFriendElement(String rank, String imageUrl, String name, String score) {
        super(rank, name, score);
        this.imageUrl = imageUrl;
    }

    public SHRSocialModuleLeaderBoardFriendElement(String imageUrl, String name, String score) {
        super(name, score);
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
