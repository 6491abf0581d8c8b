/*
 * Records a challenge against one friend: the user's score, the friend's score, and derived
 * difference and completion checks.
 */
package com.quamelio.peak.app.model.social;

import org.parceler.Parcel;

@Parcel
public class SHRSocialChallenge {

  private SHRFriend friend;

  private int       score;

  private int       friendsScore;

  /**
   * score is not set here and stays 0 until setScore.
   */
  public SHRSocialChallenge(SHRFriend friend, int friendsScore) {
    this.friend = friend;
    this.friendsScore = friendsScore;
  }

  public SHRFriend getFriend() {
    return friend;
  }

  public int getFriendsScore() {
    return friendsScore;
  }

  public int getScore() {
    return score;
  }

  public int getScoreDifference() {
    return score - friendsScore;
  }

  /**
   * With friendsScore 0 this is false at any score. For example, score 120 against friendsScore
   * 100 gives true, with a difference of 20.
   */
  public boolean isCompleted() {
    return score > friendsScore && friendsScore > 0;
  }

  public void setFriend(SHRFriend friend) {
    this.friend = friend;
  }

  public void setFriendsScore(int score) {
    friendsScore = score;
  }

  public void setScore(int score) {
    this.score = score;
  }
}
