/*
 * Reads and updates the player's saved progress for the WIZ module through the data model held by
 * WIZModuleManager: the tutorial flag, difficulty and rank, collected artifacts, weekly feedback
 * and a daily counter. Every write changes the model returned by getDataModel and then passes it
 * to saveUserData. One instance is kept in a static field and created on the first getInstance
 * call. Rank, section locks and weekly feedback are worked out on demand from difficulty, fixed
 * tables and stored timestamps rather than kept as separate state.
 */
package com.quamelio.peak.games.wiz.dashboard.model;

import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZModuleLootManager;

import java.util.HashMap;

public class WIZModuleUserManager {
    private final String TAG = "WIZModuleUserManager";
    private static WIZModuleUserManager instance;
    private WIZModuleManager moduleManager;

    private static final float WIZDayInSeconds = 86400;
    private static final float WIZDaysInWeek = 7;

    /**
     * Minimum difficulty for each rank, indexed by rank; the values must stay ascending because
     * hasRankChanged stops at the first value above the difficulty.
     */
    private final int[] WIZRankValues = new int[]{00, 02, 05, 8, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29};
    /**
     * Artifact type and bonus value for each section 0 to 5, indexed by section; both arrays must
     * keep the same length.
     */
    private final int[] WIZArtifactTypes = new int[]{0, 1, 0, 1, 0, 2};
    private final float[] WIZArtifactValues = new float[]{5, 10, 5, 10, 5, 0.5f};

    /**
     * The moduleManager argument is used only on the first call; arguments passed on later calls
     * are ignored.
     */
    public static WIZModuleUserManager getInstance(WIZModuleManager moduleManager) {
        if(instance == null) {
            instance = new WIZModuleUserManager(moduleManager);
        }
        return instance;
    }

    private WIZModuleUserManager(WIZModuleManager moduleManager) {
        this.moduleManager = moduleManager;
    }

    /***************************************************************
     IN APP
     **************************************************************/
    public boolean isTutorialComplete() {
        return moduleManager.getDataModel().tutorial_complete;
    }
    public int currentDifficulty() {
        return moduleManager.getDataModel().difficulty;
    }
    public int currentRank() {
        return moduleManager.getDataModel().rank;
    }
    public int bestDifficulty() {
        return moduleManager.getDataModel().best_difficulty;
    }
    public int bestStreak() {
        return moduleManager.getDataModel().streak;
    }

    private int numberOfRewardsEarned() {
        return moduleManager.getDataModel().collected_items.size();
    }
    /**
     * Returns null when no item is stored under rewardName.
     */
    private WIZDataModel.CollectibleItem dataForReward(String rewardName) {
        if(moduleManager.getDataModel().collected_items.get(rewardName) != null) {
            return moduleManager.getDataModel().collected_items.get(rewardName);
        }
        return null;
    }

    private void completeTutorial() {
        WIZDataModel model = moduleManager.getDataModel();
        model.tutorial_complete = true;
        PeakLog.verbose(TAG, null, "SAVE TUTORIAL COMPLETE");
        moduleManager.saveUserData(model);
    }

    /**
     * Only raises the stored rank; a lower or equal rank is neither written nor logged.
     */
    private void saveRank(int rank) {
        if(  rank > currentRank()  ) {
            WIZDataModel model = moduleManager.getDataModel();
            model.rank = rank;
            moduleManager.saveUserData(model);
            PeakLog.verbose(TAG, null, "SAVE RANK: "+rank);
        }
    }

    private int[] rankValues() {
        return WIZRankValues;
    }

    /**
     * Finds the highest rank whose threshold is at or below the current difficulty, persists it if
     * it is higher than the stored rank, and reports whether it went up. For difficulty 10, the
     * thresholds 0, 2, 5 and 8 pass and 11 stops the loop, so rank is 3.
     */
    public boolean hasRankChanged() {
        int difficulty = currentDifficulty();
        // Read before saveRank so the comparison below uses the rank as it was before this call.
        int currentRank = currentRank();
        int[] ranks = rankValues();
        int rank = 0;
        for(int i = 0; i < ranks.length; i++) {
            if( ranks[i] > difficulty ) {
                break;
            } else {
                rank = i;
            }
        }
        saveRank(rank);
        int rankChange = (rank > currentRank) ? 1 : 0;
        return rankChange == 1;
    }

    /***************************************************************
     COLLECTION SCENE
     **************************************************************/
    public WIZDataModel.CollectibleItem imageDictForArtifact(String name) {
        // The lookup uses the name as returned by WIZModuleLootManager.validateString, not the raw
        // argument.
        name = WIZModuleLootManager.validateString(name);
        HashMap<String, WIZDataModel.CollectibleItem> rewardDict = moduleManager.getDataModel().collected_items;

        if(rewardDict.keySet().contains(name)) {
            return rewardDict.get(name);
        }
        return null;
    }

    public int numberItemsForSection(int section) {
        int number = 0;
        HashMap<String, WIZDataModel.CollectibleItem> rewardDict = moduleManager.getDataModel().collected_items;

        for(String name : rewardDict.keySet()) {
            // Reads the two characters just before the last two of each name as a 1-based section
            // and shifts it to 0-based, so a name ending in 0312 counts toward section 2; a name
            // that is too short or has non-digits there throws.
            int artifactNumber = Integer.valueOf(name.substring(name.length()-4, name.length()-2)) -1;
            if(artifactNumber == section) {
                number += 1;
            }
        }
        return number;
    }

    public int artefactTypeForSection(int section) {
        return WIZArtifactTypes[section];
    }
    public float artefactValueForSection(int section) {
        return WIZArtifactValues[section];
    }
    public boolean isSectionLocked(int section) {
        WIZModuleLootManager lootManager = WIZModuleLootManager.getInstance(null);
        int[] sections = lootManager.WIZLockedValues;
        // A section is locked while its threshold in the loot manager's WIZLockedValues is above
        // the current difficulty; section must be a valid index into that array.
        return sections[section] > currentDifficulty();
    }
    public int streakForSection(int section) {
        WIZModuleLootManager lootManager = WIZModuleLootManager.getInstance(null);
        int[] sections = lootManager.WIZLockedStreaks;
        return sections[section];
    }

    /***************************************************************
     WEEKLY FEEDBACK
     **************************************************************/
    public boolean shouldDisplayWeeklyFeedback() {
        // Shown only after a positive number of weeks since module start, more than seven day ids
        // since the last reset (so eight or more), and while the popup state is still
        // NotDisplayed.
        float weeks = weeksSinceModuleStart();
        int days = daysSinceLastReset();
        return weeks > 0 &&
               days > WIZDaysInWeek &&
               weeklyFeedbackPopupState() == WIZModuleManagerWeeklyFeedback.WIZModuleManagerWeeklyFeedbackNotDisplayed;
    }

    public WIZModuleManagerWeeklyFeedback weeklyFeedbackPopupState() {
        // A missing stored state is treated as NotDisplayed.
        return  moduleManager.getDataModel().weekly_feedback_dictionary.weekly_feedback_state != null ?
                moduleManager.getDataModel().weekly_feedback_dictionary.weekly_feedback_state :
                WIZModuleManagerWeeklyFeedback.WIZModuleManagerWeeklyFeedbackNotDisplayed;
    }

    public int weeklyArtifactsCollected() {
        return  moduleManager.getDataModel().weekly_feedback_dictionary.weekly_feedback_mask_count;
    }
    public int weeklyBestStreak() {
        return moduleManager.getDataModel().weekly_feedback_dictionary.weekly_feedback_best_streak;
    }
    public int weeklyTimePlayed() {
        return moduleManager.getDataModel().weekly_feedback_dictionary.weekly_feedback_time_played;
    }

    private double moduleStartTime() {
        return moduleManager.getDataModel().module_start_timestamp;
    }
    private double weeklyLastReset() {
        return moduleManager.getDataModel().weekly_feedback_dictionary.weekly_feedback_reset;
    }

    private int daysSinceLastReset() {

        // The stored reset value is subtracted directly from TimeUtils.getTodayId, so it is
        // expected to hold a day id; any fractional part is dropped.
        int startTime = (int)(weeklyLastReset());
        int currentDayId = TimeUtils.getTodayId();
        int days = currentDayId - startTime;

        PeakLog.verbose(TAG, null, "days played: " + days);
        return days;
    }

    private float weeksSinceModuleStart() {

        double start = moduleStartTime();
        double now = moduleManager.midnightTimeStamp();
        // The difference is treated as seconds: 1,209,600 seconds gives 14 days and 2.0 weeks. The
        // result stays fractional, so 3 days gives about 0.43 weeks, which already counts as more
        // than zero.
        float elapsed = (float)(now - start);
        float days = elapsed/WIZDayInSeconds;
        float weeks = days/WIZDaysInWeek;

        PeakLog.verbose(TAG, null, "weeks played: " + weeks);
        return weeks;
    }

    public WIZModuleUserManagerWeek weeklyFeedBackWeek() {
        // Only whole weeks count, and a month week is a nonzero multiple of four: week counts 4
        // and 8 give Month, while 0 to 3 and 5 give Normal.
        int count = (int)(weeksSinceModuleStart());
        int weeks = count % 4;
        int months = count / 4;

        if(months > 0 && weeks == 0) {
            return WIZModuleUserManagerWeek.WIZModuleUserManagerWeekMonth;
        }
        return WIZModuleUserManagerWeek.WIZModuleUserManagerWeekNormal;
    }

    public int weeklyFeedbackNumberMonths() {
        return (int)(weeksSinceModuleStart()) / 4;
    }

    /***************************************************************
     DAYCOUNTER
     **************************************************************/
    public int dayCounterValue() {
        // Adds one to the stored counter when at least one whole day boundary, measured in epoch
        // milliseconds, has passed since the stored reset time, then moves the reset time to the
        // start of the current day and saves.
        WIZDataModel data = moduleManager.getDataModel();
        WIZDataModel.DayCounterDictionary dayDict = data.day_counted_dict;

        int days = dayDict.days_counted;
        long msTime = TimeUtils.currentTimeMillis();
        double resetTime = dayDict.days_counted_reset_time;
        long msInADay = 86400000;

        // whole days since epoch (integer division)
        double day = (msTime/msInADay);

        // The counter goes up by exactly one however many days have passed: a reset on day 19000
        // checked on day 19003 still adds only 1.
        if((int)(day - (resetTime / msInADay)) >= 1) {
            days += 1;
            dayDict.days_counted = days;
            dayDict.days_counted_reset_time = (day * msInADay);

            data.day_counted_dict = dayDict;
            moduleManager.saveUserData(data);
        }
        return days;
    }

}
