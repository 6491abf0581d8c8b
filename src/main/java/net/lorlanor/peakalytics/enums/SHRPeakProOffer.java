/*
 * Three constants coded 1 to 3, with a reverse lookup from code to constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRPeakProOffer {
    SHRPeakProOffer1Day             (1),
    SHRPeakProOffer1Week            (2),
    SHRPeakProOffer1Month           (3);
    public final int value;
    SHRPeakProOffer(int value){
        this.value = value;
    }
    public static SHRPeakProOffer fromValue(int value){
        for (SHRPeakProOffer e : SHRPeakProOffer.values()){
            if (e.value == value){
                return e;
            }
        }
        // A code with no constant, such as 4, returns SHRPeakProOffer1Day instead of null.
        return SHRPeakProOffer1Day;
    }
}
