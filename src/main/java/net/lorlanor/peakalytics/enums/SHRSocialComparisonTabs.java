/*
 * Three constants coded 1 to 3, and a lookup that resolves a code to its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRSocialComparisonTabs {
    SHRSocialComparisonTabsLosing           (1),
    SHRSocialComparisonTabsWinning          (2),
    SHRSocialComparisonTabsDraw             (3);
    public final int value;
    SHRSocialComparisonTabs(int value){
        this.value = value;
    }
    public static SHRSocialComparisonTabs fromValue(int value){
        for (SHRSocialComparisonTabs e : SHRSocialComparisonTabs.values()){
            if (e.value == value){
                return e;
            }
        }
        // Unknown codes, for instance 0, return SHRSocialComparisonTabsLosing, the same result as
        // code 1.
        return SHRSocialComparisonTabsLosing;
    }
}
