/*
 * Two constants carry the codes 1 and 2, and fromValue resolves a code to its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRMessageBLKRole {
    SHRMessageBLKRoleChallenger             (1),
    SHRMessageBLKRoleRecipient              (2);
    public final int value;
    SHRMessageBLKRole(int value){
        this.value = value;
    }
    public static SHRMessageBLKRole fromValue(int value){
        for (SHRMessageBLKRole e : SHRMessageBLKRole.values()){
            if (e.value == value){
                return e;
            }
        }
        // Any other code, such as 0, returns SHRMessageBLKRoleChallenger, so the result is never
        // null.
        return SHRMessageBLKRoleChallenger;
    }
}
