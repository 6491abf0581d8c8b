/*
 * Six constants hold consecutive codes 1 to 6, and fromValue converts a code back by scanning all
 * constants in declaration order.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRMessageBLKScreenSource {
    SHRMessageBLKScreenSourceExtension                  (1),
    SHRMessageBLKScreenSourceChallengeMessage           (2),
    SHRMessageBLKScreenSourceChallengeSummary           (3),
    SHRMessageBLKScreenSourcePostChallenge              (4),
    SHRMessageBLKScreenSourcePostChallengeConfirmation  (5),
    SHRMessageBLKScreenSourceChallengeComplete          (6);
    public final int value;
    SHRMessageBLKScreenSource(int value){
        this.value = value;
    }
    /**
     * Each call scans values(), so the cost grows with the number of constants; with six entries a
     * miss checks all six.
     */
    public static SHRMessageBLKScreenSource fromValue(int value){
        for (SHRMessageBLKScreenSource e : SHRMessageBLKScreenSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Codes outside 1–6, such as 7, return SHRMessageBLKScreenSourceExtension and cannot be
        // told apart from a real code 1.
        return SHRMessageBLKScreenSourceExtension;
    }
}
