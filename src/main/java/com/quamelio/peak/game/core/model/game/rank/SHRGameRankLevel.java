/*
 * Seven rank levels, each with a numeric value from 1 to 7, ordered from Beginner up to Legend.
 */
package com.quamelio.peak.game.core.model.game.rank;

public enum SHRGameRankLevel {
   SHRGameRankBeginner(1),
   SHRGameRankNovice(2),
   SHRGameRankGraduate(3),
   SHRGameRankExpert(4),
   SHRGameRankMaster(5),
   SHRGameRankGdMaster(6),
   SHRGameRankLegend(7);

   /**
    * Top level, which isMaxRank compares against.
    */
   public static final SHRGameRankLevel MAX_RANK_LEVEL = SHRGameRankLegend;
   public final int value;


   private SHRGameRankLevel(int value) {
      this.value = value;
   }

   /**
    * Linear search by value. A value that matches no level, e.g. 0 or 8, returns Beginner rather
    * than null.
    */
   public static SHRGameRankLevel getGameRankLevel(int value) {
      SHRGameRankLevel result = null;
      SHRGameRankLevel[] levels = values();
      int count = levels.length;
      int index = 0;

      while(index < count) {
         SHRGameRankLevel level = levels[index];
         if(level.value == value) {
            result = level;
            break;
         }

         ++index;
      }

      if(result == null) {
         result = SHRGameRankBeginner;
      }

      return result;
   }
}
