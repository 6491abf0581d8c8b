/*
 * Three constants coded 1 to 3, and fromValue turns a code back into its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRMessageBLKLevel {
    SHRMessageBLKLevelNovice            (1),
    SHRMessageBLKLevelExpert            (2),
    SHRMessageBLKLevelGrandMaster       (3);
    /**
     * Codes start at 1, so each is one more than the constant's ordinal;
     * SHRMessageBLKLevelGrandMaster has ordinal 2 and code 3.
     */
    public final int value;
    SHRMessageBLKLevel(int value){
        this.value = value;
    }
    public static SHRMessageBLKLevel fromValue(int value){
        for (SHRMessageBLKLevel e : SHRMessageBLKLevel.values()){
            if (e.value == value){
                return e;
            }
        }
        // Unmatched codes fall back to SHRMessageBLKLevelNovice.
        return SHRMessageBLKLevelNovice;
    }
}
