/*
 * Holds two constants coded 0 and 1, with a lookup from code to constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRJigRotation {
    SHRJigRotationDisabled          (0),
    SHRJigRotationEnabled           (1);
    public final int value;
    SHRJigRotation(int value){
        this.value = value;
    }
    public static SHRJigRotation fromValue(int value){
        for (SHRJigRotation e : SHRJigRotation.values()){
            if (e.value == value){
                return e;
            }
        }
        // Unmatched codes such as 2 or -1 yield SHRJigRotationDisabled, the same constant as code
        // 0.
        return SHRJigRotationDisabled;
    }
}
