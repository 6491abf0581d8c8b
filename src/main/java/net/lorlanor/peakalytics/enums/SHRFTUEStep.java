/*
 * Numbers the steps of the first-time user flow with four-digit codes that rise in declaration
 * order, and maps a code back to its step through fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRFTUEStep {

    /**
     * Codes are spaced out, so value is not ordinal: SHRFTUEStepWelcome2 has ordinal 1 but value
     * 2012.
     */
    SHRFTUEStepWelcome1(2010),
    SHRFTUEStepWelcome2(2012),
    SHRFTUEStepWelcome3(2014),
    SHRFTUEStepWelcome4(2016),
    SHRFTUEStepWelcome5(2018),
    SHRFTUEStepWelcome6(2020),
    SHRFTUEStepSkills1(2030),
    SHRFTUEStepSkills2(2032),
    SHRFTUEStepSkills3(2034),
    SHRFTUEStepSkills4(2036),
    /**
     * The spacing is not uniform, for example Skills4 to Skills5 jumps by 4, from 2036 to 2040.
     */
    SHRFTUEStepSkills5(2040),
    SHRFTUEStepSkills6(2044),
    SHRFTUEStepEarlyUpsell(2046),
    SHRFTUEStepRegister(2050),
    SHRFTUEStepRegisterEmail(2055),
    SHRFTUEStepRegisterFacebook(2056),
    SHRFTUEStepRegisterGooglePlus(2057),
    SHRFTUEStepRegisterLine(2058),
    SHRFTUEStepRegisterApple(2059),
    SHRFTUEStepUserDetails(2060),
    SHRFTUEStepQuizStart(2061),
    SHRFTUEStepQuizBrainmap(2062),
    SHRFTUESTEPQuizBilling(2063),
    SHRFTUEStepTutorial1(2065),
    SHRFTUEStepPreGame1(2070),
    SHRFTUEStepPostGame1(2080),
    SHRFTUEStepPreGame2(2090),
    SHRFTUEStepPostGame2(2100),
    SHRFTUEStepPreGame3(2110),
    SHRFTUEStepPostGame3(2120),
    SHRFTUEStepPreGame4(2122),
    SHRFTUEStepPostGame4(2123),
    SHRFTUEStepBrainMap(2124),
    SHRFTUEStepReminder(2125),
    SHRFTUEStepUpSell(2130),
    SHRFTUEStepBilling(2140),
    SHRFTUEStepBillingFreeTrial(2141),
    SHRFTUEStepThanks(2150),
    SHRFTUEStepInviteFriends(2160),
    SHRFTUEStepTutorial4(2165),
    SHRFTUEStepHome(2170),
    SHRFTUEStepUserPersona(2171),
    SHRFTUEStepUserComeBackTomorrow(2172);

    public final int value;
    private SHRFTUEStep(int v) { value = v; }

    public static SHRFTUEStep fromValue(int v) {
        for (SHRFTUEStep s : SHRFTUEStep.values()) {
            if (s.value == v) {
                return s;
            }
        }

        // A code that is not listed, such as 2011 between two welcome steps, returns the first
        // welcome step.
        return SHRFTUEStepWelcome1;
    }

}
