/*
 * Maps integer codes to family membership roles. fromValue scans every constant in turn.
 */
package com.quamelio.peak.app.model.family;

public enum SHRFamilyMembershipStatus {
    OWNER(1),
    MEMBER(2),
    NONE(9999);

    public final int value;

    SHRFamilyMembershipStatus(int value) {
        this.value = value;
    }

    public static SHRFamilyMembershipStatus fromValue(int value) {
        for (SHRFamilyMembershipStatus status : SHRFamilyMembershipStatus.values()) {
            if (status.value == value) {
                return status;
            }
        }
        // Any unknown code falls back here; for example fromValue(3) matches nothing and returns
        // NONE.
        return SHRFamilyMembershipStatus.NONE;
    }
}
