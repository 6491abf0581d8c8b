/*
 * Encodes the family plan flow entry points as 1 and 99 and converts a code back with fromValue.
 */
package net.lorlanor.peakalytics.enums;

/**
 * From which page/UI element user started Family Plan purchase flow
 */

public enum SHRFamilyPlanSource {

    SHRFamilyPlanSourceAccount(1),
    /**
     * The deep link uses 99, not 2, so codes 2 to 98 match no constant.
     */
    SHRFamilyPlanSourceDeepLink(99);

    public final int value;

    private SHRFamilyPlanSource(int val) {
        value = val;
    }

    public static SHRFamilyPlanSource fromValue(int i) {

        for(SHRFamilyPlanSource source : SHRFamilyPlanSource.values()) {
            if (source.value == i) {
                return source;
            }
        }

        // Those unmatched codes, and any other, resolve to the account source.
        return SHRFamilyPlanSourceAccount;
    }
}
