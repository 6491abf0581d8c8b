/*
 * Three constants coded 1 to 3, with a lookup from code back to constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRSignInSource {
    SHRSignInSourceIntro            (1),
    SHRSignInSourceSignup           (2),
    SHRSignInSourceProfile          (3);
    public final int value;
    SHRSignInSource(int value){
        this.value = value;
    }
    public static SHRSignInSource fromValue(int value){
        for (SHRSignInSource e : SHRSignInSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // An unmatched code such as 4 returns SHRSignInSourceIntro, never null.
        return SHRSignInSourceIntro;
    }
}
