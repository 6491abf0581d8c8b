/*
 * Two constants coded 1 and 2, plus a reverse lookup that never yields null.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRMMCGamePostTapLocation {
    SHRMMCGamePostTapLocationReplay         (1),
    SHRMMCGamePostTapLocationDashboard      (2);
    public final int value;
    SHRMMCGamePostTapLocation(int value){
        this.value = value;
    }
    /**
     * Each call walks values(), which Java copies afresh on every call, and compares codes until
     * the first match.
     */
    public static SHRMMCGamePostTapLocation fromValue(int value){
        for (SHRMMCGamePostTapLocation e : SHRMMCGamePostTapLocation.values()){
            if (e.value == value){
                return e;
            }
        }
        // For example, fromValue(0) and fromValue(3) both return SHRMMCGamePostTapLocationReplay.
        return SHRMMCGamePostTapLocationReplay;
    }
}
