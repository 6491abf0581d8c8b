/*
 * Eight constants take consecutive codes 1 to 8, and fromValue resolves a code to its constant by
 * scanning them in order.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRReminderSource {
    SHRReminderSourceSideBar                    (1),
    SHRReminderSourcePopup                      (2),
    SHRReminderSourceFTUE                       (3),
    SHRReminderSourceExternal                   (4),
    SHRReminderSourceAccount                    (5),
    SHRReminderSourceComeBackTomorrowTile       (6),
    SHRReminderSourceSantaTrafficUpsell         (7),
    SHRReminderSourceFTUEPRO                    (8);
    /**
     * Each code is one greater than the constant's ordinal; SHRReminderSourceFTUEPRO has ordinal 7
     * and code 8.
     */
    public final int value;
    SHRReminderSource(int value){
        this.value = value;
    }
    public static SHRReminderSource fromValue(int value){
        for (SHRReminderSource e : SHRReminderSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Codes outside 1–8 return SHRReminderSourceSideBar.
        return SHRReminderSourceSideBar;
    }
}
