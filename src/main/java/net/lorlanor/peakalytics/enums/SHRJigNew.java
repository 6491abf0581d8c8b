/*
 * Maps the int codes 1 and 2 to constants and back, and fromValue never returns null.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRJigNew {
    SHRJigNewYes            (1),
    SHRJigNewNo             (2);
    public final int value;
    SHRJigNew(int value){
        this.value = value;
    }
    public static SHRJigNew fromValue(int value){
        for (SHRJigNew e : SHRJigNew.values()){
            if (e.value == value){
                return e;
            }
        }
        // Any other code, such as 0, falls through the scan to SHRJigNewYes.
        return SHRJigNewYes;
    }
}
