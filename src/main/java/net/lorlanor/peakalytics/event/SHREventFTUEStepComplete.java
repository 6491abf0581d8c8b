/*
 * Records completion of one named step of an FTUE flow as "pk_step_complete" for Snowplow,
 * Apptimize and Amplitude. A catalogue of public step-name constants is offered for the
 * ftue_step_name argument. The constructor stores six values unchanged. The Amplitude and Snowplow
 * property methods each build a new map with the same six keys, so both channels get identical
 * payloads, while Apptimize receives only the event name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * The Firebase interface is not implemented here, so only the Snowplow, Apptimize and Amplitude
 * methods exist.
 */
public final class SHREventFTUEStepComplete implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAmplitudeAnalyticsEvent {

    /**
     * Step names
     */

    public static final String SHRFTUEStepCompleteNameAge = "SHRFTUEStepCompleteNameAge";
    /**
     * Each constant's value equals its own identifier, so the full constant name is what gets
     * sent. For example, SHRFTUEStepCompleteNameAge sends "SHRFTUEStepCompleteNameAge". Renaming a
     * field without its value would make the two diverge.
     */
    public static final String SHRFTUEStepCompleteNameAssessment1 = "SHRFTUEStepCompleteNameAssessment1";
    public static final String SHRFTUEStepCompleteNameAssessment2 = "SHRFTUEStepCompleteNameAssessment2";
    public static final String SHRFTUEStepCompleteNameAssessment3 = "SHRFTUEStepCompleteNameAssessment3";
    public static final String SHRFTUEStepCompleteNameAssessment4 = "SHRFTUEStepCompleteNameAssessment4";
    public static final String SHRFTUEStepCompleteNameAssessment5 = "SHRFTUEStepCompleteNameAssessment5";
    public static final String SHRFTUEStepCompleteNameAssessmentComplete = "SHRFTUEStepCompleteNameAssessmentComplete";
    public static final String SHRFTUEStepCompleteNameAssessmentCompleteOverview = "SHRFTUEStepCompleteNameAssessmentCompleteOverview";
    public static final String SHRFTUEStepCompleteNameAssessmentIntro = "SHRFTUEStepCompleteNameAssessmentIntro";
    public static final String SHRFTUEStepCompleteNameAssessmentOverview = "SHRFTUEStepCompleteNameAssessmentOverview";
    public static final String SHRFTUEStepCompleteNameCompareBrainmap = "SHRFTUEStepCompleteNameCompareBrainmap";
    public static final String SHRFTUEStepCompleteNameEmailAndPassword = "SHRFTUEStepCompleteNameEmailAndPassword";
    public static final String SHRFTUEStepCompleteNameEmailVerificationPassed = "SHRFTUEStepCompleteNameEmailVerificationPassed";
    public static final String SHRFTUEStepCompleteNameEmailVerificationSpinner = "SHRFTUEStepCompleteNameEmailVerificationSpinner";
    public static final String SHRFTUEStepCompleteNameFreeAccountPopup = "SHRFTUEStepCompleteNameFreeAccountPopup";
    /**
     * The digits in the Game and Skills names are part of fixed strings and are not tied to
     * ftue_step_order, which is passed to the constructor separately.
     */
    public static final String SHRFTUEStepCompleteNameGame1Start = "SHRFTUEStepCompleteNameGame1Start";
    public static final String SHRFTUEStepCompleteNameGame2Start = "SHRFTUEStepCompleteNameGame2Start";
    public static final String SHRFTUEStepCompleteNameGame3Start = "SHRFTUEStepCompleteNameGame3Start";
    public static final String SHRFTUEStepCompleteNameGame4Start = "SHRFTUEStepCompleteNameGame4Start";
    public static final String SHRFTUEStepCompleteNameHomescreen = "SHRFTUEStepCompleteNameHomescreen";
    public static final String SHRFTUEStepCompleteNameIntroPeakBenefits = "SHRFTUEStepCompleteNameIntroPeakBenefits";
    public static final String SHRFTUEStepCompleteNameIntroPeakCoach = "SHRFTUEStepCompleteNameIntroPeakCoach";
    public static final String SHRFTUEStepCompleteNameIntroPeakFocus = "SHRFTUEStepCompleteNameIntroPeakFocus";
    public static final String SHRFTUEStepCompleteNameIntroPeakFriends = "SHRFTUEStepCompleteNameIntroPeakFriends";
    public static final String SHRFTUEStepCompleteNameIntroPeakMemory = "SHRFTUEStepCompleteNameIntroPeakMemory";
    public static final String SHRFTUEStepCompleteNameIntroPeakPotential = "SHRFTUEStepCompleteNameIntroPeakPotential";
    public static final String SHRFTUEStepCompleteNameIntroPeakProblemSolver = "SHRFTUEStepCompleteNameIntroPeakProblemSolver";
    public static final String SHRFTUEStepCompleteNameIntroPeakScience = "SHRFTUEStepCompleteNameIntroPeakScience";
    public static final String SHRFTUEStepCompleteNameIntroSplashScreen = "SHRFTUEStepCompleteNameIntroSplashScreen";
    public static final String SHRFTUEStepCompleteNameNextDayWorkout = "SHRFTUEStepCompleteNameNextDayWorkout";
    public static final String SHRFTUEStepCompleteNameReportGeneratingWorkout = "SHRFTUEStepCompleteNameReportGeneratingWorkout";
    public static final String SHRFTUEStepCompleteNameReportScores = "SHRFTUEStepCompleteNameReportScores";
    public static final String SHRFTUEStepCompleteNameReportStartingPBS = "SHRFTUEStepCompleteNameReportStartingPBS";
    /**
     * "SSOlogin" keeps its lower-case "login" in both identifier and value, so matching on the
     * sent value must use that exact case.
     */
    public static final String SHRFTUEStepCompleteNameSSOlogin = "SHRFTUEStepCompleteNameSSOlogin";
    public static final String SHRFTUEStepCompleteNameSetReminder = "SHRFTUEStepCompleteNameSetReminder";
    public static final String SHRFTUEStepCompleteNameSignInScreen = "SHRFTUEStepCompleteNameSignInScreen";
    public static final String SHRFTUEStepCompleteNameSignUpAccountCreate = "SHRFTUEStepCompleteNameSignUpAccountCreate";
    public static final String SHRFTUEStepCompleteNameSignUpAccountSelect = "SHRFTUEStepCompleteNameSignUpAccountSelect";
    public static final String SHRFTUEStepCompleteNameSignUpDetails = "SHRFTUEStepCompleteNameSignUpDetails";
    public static final String SHRFTUEStepCompleteNameSignUpEmail = "SHRFTUEStepCompleteNameSignUpEmail";
    public static final String SHRFTUEStepCompleteNameSignUpOptions = "SHRFTUEStepCompleteNameSignUpOptions";
    public static final String SHRFTUEStepCompleteNameSignUpPersonalDetails = "SHRFTUEStepCompleteNameSignUpPersonalDetails";
    /**
     * Skills constants come in pairs sharing a number, for example Skills1Memory and
     * Skills1MentalAgility, so the number alone does not identify a step; only the full string
     * does.
     */
    public static final String SHRFTUEStepCompleteNameSkills1Memory = "SHRFTUEStepCompleteNameSkills1Memory";
    public static final String SHRFTUEStepCompleteNameSkills1MentalAgility = "SHRFTUEStepCompleteNameSkills1MentalAgility";
    public static final String SHRFTUEStepCompleteNameSkills2Memory = "SHRFTUEStepCompleteNameSkills2Memory";
    public static final String SHRFTUEStepCompleteNameSkills2Words = "SHRFTUEStepCompleteNameSkills2Words";
    public static final String SHRFTUEStepCompleteNameSkills3Language = "SHRFTUEStepCompleteNameSkills3Language";
    public static final String SHRFTUEStepCompleteNameSkills3ProblemSolving = "SHRFTUEStepCompleteNameSkills3ProblemSolving";
    public static final String SHRFTUEStepCompleteNameSkills4Focus = "SHRFTUEStepCompleteNameSkills4Focus";
    public static final String SHRFTUEStepCompleteNameSkills4ProblemSolving = "SHRFTUEStepCompleteNameSkills4ProblemSolving";
    public static final String SHRFTUEStepCompleteNameSkills5Focus = "SHRFTUEStepCompleteNameSkills5Focus";
    public static final String SHRFTUEStepCompleteNameSkills5MentalAgility = "SHRFTUEStepCompleteNameSkills5MentalAgility";
    public static final String SHRFTUEStepCompleteNameSkills6Emotional = "SHRFTUEStepCompleteNameSkills6Emotional";
    public static final String SHRFTUEStepCompleteNameUpsell = "SHRFTUEStepCompleteNameUpsell";
    public static final String SHRFTUEStepCompleteNameUserPersona = "SHRFTUEStepCompleteNameUserPersona";
    public static final String SHRFTUEStepCompleteNameWelcomeToPro = "SHRFTUEStepCompleteNameWelcomeToPro";

    /**
     * ftue_name and ftue_first_release are free strings copied unchanged into both maps; a null is
     * kept as a null value.
     */
    private String ftue_name;
    /**
     * ftue_version and ftue_step_order are stored as int and boxed to Integer in the maps, so
     * consumers receive numbers, not text, for these two keys.
     */
    private int ftue_version;
    private String ftue_first_release;
    private int ftue_step_order;
    /**
     * Any String is accepted; nothing checks it against the constants above, so a misspelt name is
     * sent as is.
     */
    private String ftue_step_name;
    private String ftue_user_flow;

    /**
     * Arguments map one-to-one onto same-named keys. For example, new
     * SHREventFTUEStepComplete("n", 2, "r", 3, SHRFTUEStepCompleteNameAge, "f") produces
     * ftue_version=2, ftue_step_order=3 and ftue_step_name="SHRFTUEStepCompleteNameAge".
     */
    public SHREventFTUEStepComplete(String ftue_name, int ftue_version, String ftue_first_release, int ftue_step_order, String ftue_step_name, String ftue_user_flow) {
        this.ftue_name = ftue_name;
        this.ftue_version = ftue_version;
        this.ftue_first_release = ftue_first_release;
        this.ftue_step_order = ftue_step_order;
        this.ftue_step_name = ftue_step_name;
        this.ftue_user_flow = ftue_user_flow;
    }

    @Override
    public String getAmplitudeName() {
        // getAmplitudeName, getApptimizeName, getName and getSnowplowName all return this same
        // string, so the event is named identically on every channel it reaches.
        return "pk_step_complete";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Built anew on every call. The Amplitude and Snowplow methods repeat the same six puts,
        // so a key added to one must be added to the other to keep the payloads matching.
        Map<String, Object> object = new HashMap<>();

        object.put("ftue_name", ftue_name);
        object.put("ftue_version", ftue_version);
        object.put("ftue_first_release", ftue_first_release);
        object.put("ftue_step_order", ftue_step_order);
        object.put("ftue_step_name", ftue_step_name);
        object.put("ftue_user_flow", ftue_user_flow);
        return object;
    }

    @Override
    public String getApptimizeName() {
        // Apptimize shares the "pk_step_complete" name, but this class supplies no payload for it.
        return "pk_step_complete";
    }

    @Override
    public String getName() {
        return "pk_step_complete";
    }

    @Override
    public String getSnowplowName() {
        return "pk_step_complete";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // This map is a separate HashMap from the Amplitude one, so modifying one returned map
        // does not affect the other or later calls.
        Map<String, Object> object = new HashMap<>();

        object.put("ftue_name", ftue_name);
        object.put("ftue_version", ftue_version);
        object.put("ftue_first_release", ftue_first_release);
        object.put("ftue_step_order", ftue_step_order);
        object.put("ftue_step_name", ftue_step_name);
        object.put("ftue_user_flow", ftue_user_flow);
        return object;
    }

    @Override
    public String getVersion() {
        // Unlike the other events in this package, which return "1-0-0", this one returns "1-0-1";
        // the value is the same for every instance.
        return "1-0-1";
    }

}
