/*
 * Holds a single share-tap source with code 1, and fromValue maps codes back to it.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRGameScoreShareSourceTap {

    SHRGameScoreShareSourceTapRewards(1);

    public final int value;

    SHRGameScoreShareSourceTap(int val) {
        value = val;
    }

    public static SHRGameScoreShareSourceTap fromValue(int i) {

        for(SHRGameScoreShareSourceTap tap : SHRGameScoreShareSourceTap.values()) {
            if(tap.value == i) {
                return tap;
            }
        }

        // With only one constant, every input, matched or not, returns the rewards tap.
        return SHRGameScoreShareSourceTapRewards;
    }
}
