/*
 * Gives each of three constants a code from 1 to 3 and maps codes back to constants, with a
 * default when none matches.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRMessageBLKOutcome {
    SHRMessageBLKOutcomeChallengerWins          (1),
    SHRMessageBLKOutcomeRecipientWins           (2),
    SHRMessageBLKOutcomeDraw                    (3);
    public final int value;
    SHRMessageBLKOutcome(int value){
        this.value = value;
    }
    public static SHRMessageBLKOutcome fromValue(int value){
        for (SHRMessageBLKOutcome e : SHRMessageBLKOutcome.values()){
            if (e.value == value){
                return e;
            }
        }
        // A code of 0 or 4 returns SHRMessageBLKOutcomeChallengerWins, the constant for code 1.
        return SHRMessageBLKOutcomeChallengerWins;
    }
}
