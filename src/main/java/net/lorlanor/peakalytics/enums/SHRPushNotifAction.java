/*
 * Three constants carry the codes 1 to 3, and fromValue maps a code back to its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRPushNotifAction {
    SHRPushNotifActionEnable            (1),
    SHRPushNotifActionDismiss           (2),
    SHRPushNotifActionLater             (3);
    public final int value;
    SHRPushNotifAction(int value){
        this.value = value;
    }
    public static SHRPushNotifAction fromValue(int value){
        for (SHRPushNotifAction e : SHRPushNotifAction.values()){
            if (e.value == value){
                return e;
            }
        }
        // Unknown codes such as 0 or 4 return SHRPushNotifActionEnable, the code-1 constant.
        return SHRPushNotifActionEnable;
    }
}
