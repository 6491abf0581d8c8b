/*
 * Eighteen constants carry consecutive codes 1 to 18, and fromValue turns a code back into its
 * constant by scanning them in declaration order.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRSiriShortcutLink {
    SHRSiriShortcutLinkRecommended                  (1),
    SHRSiriShortcutLinkRandom                       (2),
    /**
     * Codes 3 to 9 go to the SHRSiriShortcutLinkSkill constants and codes 10 to 18 to the
     * SHRSiriShortcutLinkCurated constants, so each group takes one unbroken code range.
     */
    SHRSiriShortcutLinkSkillCoordination            (3),
    SHRSiriShortcutLinkSkillEmotion                 (4),
    SHRSiriShortcutLinkSkillFocus                   (5),
    SHRSiriShortcutLinkSkillLanguage                (6),
    SHRSiriShortcutLinkSkillMemory                  (7),
    SHRSiriShortcutLinkSkillMentalAgility           (8),
    SHRSiriShortcutLinkSkillProblemSolving          (9),
    SHRSiriShortcutLinkCuratedAdrenalineBurst       (10),
    SHRSiriShortcutLinkCuratedCoffeeBreak           (11),
    SHRSiriShortcutLinkCuratedMarathon              (12),
    SHRSiriShortcutLinkCuratedLowRank               (13),
    SHRSiriShortcutLinkCuratedHighRank              (14),
    SHRSiriShortcutLinkCuratedAllRounder            (15),
    SHRSiriShortcutLinkCuratedHighIntensity         (16),
    SHRSiriShortcutLinkCuratedLowIntensity          (17),
    SHRSiriShortcutLinkCuratedWeakestCategory       (18);
    /**
     * Every code is one greater than the constant's ordinal;
     * SHRSiriShortcutLinkCuratedWeakestCategory has ordinal 17 and code 18.
     */
    public final int value;
    SHRSiriShortcutLink(int value){
        this.value = value;
    }
    public static SHRSiriShortcutLink fromValue(int value){
        for (SHRSiriShortcutLink e : SHRSiriShortcutLink.values()){
            if (e.value == value){
                return e;
            }
        }
        // Codes outside 1–18 return SHRSiriShortcutLinkRecommended.
        return SHRSiriShortcutLinkRecommended;
    }
}
