/*
 * Holds a game rank: up and down thresholds, a difficulty, and a rank level. fromDictionary fills
 * the three integers from a plist dictionary and defaults missing keys to 0. It leaves the level
 * untouched, so the level must be set separately through setLevel or the constructor.
 */
package com.quamelio.peak.game.core.model.game.rank;

import android.content.Context;

import com.quamelio.peak.game.core.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.Map;

public class SHRGameRank implements SHRDictionaryDataType {
   /**
    * Sentinel up value; isMaxRank treats any up at or above it as the top rank.
    */
   public static final int UNREACHABLE_UP_BOUND = 999999;
   public static final String kSHRGameRankDiff = "difficulty";
   public static final String kSHRGameRankDown = "down";
   public static final String kSHRGameRankUp = "up";
   public int difficulty;
   public int down;
   public SHRGameRankLevel level;
   public int up;

   public SHRGameRank() {
   }

   public SHRGameRank(int up, int down, int difficulty, SHRGameRankLevel level) {
      this.up = up;
      this.down = down;
      this.difficulty = difficulty;
      this.level = level;
   }

   public int getDifficulty() {
      return this.difficulty;
   }

   public int getDown() {
      return this.down;
   }

   public SHRGameRankLevel getLevel() {
      return this.level;
   }

   public int getUp() {
      return this.up;
   }

   /**
    * True when the level is the top level or up reaches 999999. For example, Expert with up 999999
    * is max, and Expert with up 500 is not.
    */
   public boolean isMaxRank() {
      boolean maxRank;
      if(this.level != SHRGameRankLevel.MAX_RANK_LEVEL && this.up < 999999) {
         maxRank = false;
      } else {
         maxRank = true;
      }

      return maxRank;
   }

   /**
    * Numbers that match no level fall back to SHRGameRankBeginner, e.g. setLevel(9) gives
    * Beginner.
    */
   public void setLevel(int level) {
      this.level = SHRGameRankLevel.getGameRankLevel(level);
   }

   public void setLevel(SHRGameRankLevel level) {
      this.level = level;
   }

   /**
    * Changes and returns this instance, so it can be chained after new SHRGameRank(). The keys
    * read here are the same strings as the kSHRGameRank constants.
    */
   public SHRGameRank fromDictionary(Context context, NSDictionary dictionary) {
      Integer defaultValue = Integer.valueOf(0);
      this.up = SHRPropertyListParser.intFromDictionary(dictionary, "up", defaultValue);
      this.down = SHRPropertyListParser.intFromDictionary(dictionary, "down", defaultValue);
      this.difficulty = SHRPropertyListParser.intFromDictionary(dictionary, "difficulty", defaultValue);
      return this;
   }

   public NSDictionary toDictionary() {
      return null;
   }

   public Map<String, Object> toMap() {
      return null;
   }
}
