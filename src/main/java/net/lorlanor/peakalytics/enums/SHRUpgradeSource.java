/*
 * Two constants coded 1 and 2, with a lookup from code to constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRUpgradeSource {
    SHRUpgradeSourceAccount        (1),
    SHRUpgradeSourceExternal       (2);
    public final int value;
    SHRUpgradeSource(int value){
        this.value = value;
    }
    public static SHRUpgradeSource fromValue(int value){
        for (SHRUpgradeSource e : SHRUpgradeSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Any other code, such as 0, resolves to SHRUpgradeSourceAccount.
        return SHRUpgradeSourceAccount;
    }
}
