/*
 * Links three constants to the codes 1, 2 and 3 and resolves a code back to its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRMMCGameID {
    SHRMMCGameIDAssociations            (1),
    SHRMMCGameIDLists                   (2),
    SHRMMCGameIDNumbers                 (3);
    public final int value;
    SHRMMCGameID(int value){
        this.value = value;
    }
    public static SHRMMCGameID fromValue(int value){
        for (SHRMMCGameID e : SHRMMCGameID.values()){
            if (e.value == value){
                return e;
            }
        }
        // No constant has code 0, so fromValue(0) lands here and returns SHRMMCGameIDAssociations.
        return SHRMMCGameIDAssociations;
    }
}
