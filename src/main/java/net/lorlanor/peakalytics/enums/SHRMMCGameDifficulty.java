/*
 * Four constants carry consecutive codes 0 to 3, and fromValue turns a stored code back into its
 * constant by a linear scan.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRMMCGameDifficulty {
    SHRMMCGameDifficultyNormal              (0),
    SHRMMCGameDifficultyAdvanced            (1),
    SHRMMCGameDifficultyExpert              (2),
    SHRMMCGameDifficultyMaster              (3);
    public final int value;
    SHRMMCGameDifficulty(int value){
        this.value = value;
    }
    public static SHRMMCGameDifficulty fromValue(int value){
        for (SHRMMCGameDifficulty e : SHRMMCGameDifficulty.values()){
            if (e.value == value){
                return e;
            }
        }
        // An out-of-range code such as 4 returns SHRMMCGameDifficultyNormal, the code-0 constant,
        // rather than failing or returning null.
        return SHRMMCGameDifficultyNormal;
    }
}
