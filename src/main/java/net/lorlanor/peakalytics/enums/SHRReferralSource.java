/*
 * Two constants coded 1 and 99, with a lookup from code to constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRReferralSource {
    SHRReferralSourceMenu       (1),
    SHRReferralSourceExternal   (99);
    public final int value;
    SHRReferralSource(int value){
        this.value = value;
    }
    public static SHRReferralSource fromValue(int value){
        for (SHRReferralSource e : SHRReferralSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Codes between them, such as 2, and any other unmatched code return
        // SHRReferralSourceMenu.
        return SHRReferralSourceMenu;
    }
}
