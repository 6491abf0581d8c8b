/*
 * Holds one player's saved state for this game as a Gson-mapped object, with each field tied to a
 * fixed JSON key by @SerializedName. The no-argument constructors fill in empty maps, default
 * counters and default states. When Gson builds the object through them, any key missing from the
 * JSON keeps those defaults. The nested classes group related fields under one key each. Renaming
 * any SerializedName string changes the JSON key that is read and written.
 */
package com.quamelio.peak.games.wiz.dashboard.model;

import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.wiz.dashboard.model.map.WIZModuleMapState;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WIZDataModel {

    @SerializedName("rank")
    public int rank;

    @SerializedName("streak")
    public int streak;

    @SerializedName("best_difficulty")
    public int best_difficulty;

    @SerializedName("difficulty")
    public int difficulty;

    @SerializedName("time_played")
    public int time_played;

    @SerializedName("collected_items")
    public HashMap<String, WIZDataModel.CollectibleItem> collected_items;

    @SerializedName("check_if_diff_changed_today")
    public int check_if_diff_changed_today;

    @SerializedName("fixed_timestamp")
    public double fixed_timestamp;

    @SerializedName("tutorial_complete")
    public boolean tutorial_complete;

    @SerializedName("day_counted_dict")
    public DayCounterDictionary day_counted_dict;

    @SerializedName("weekly_feedback_dictionary")
    public WeeklyFeedbackDictionary weekly_feedback_dictionary;

    @SerializedName("mask_dictionary")
    public MaskDataDictionary mask_dictionary;

    @SerializedName("wizard_dictionary")
    public WIZDictionary wizard_dictionary;

    @SerializedName("map_dictonary")
    public MapDictionary map_dictonary;

    @SerializedName("module_start_timestamp")
    public double module_start_timestamp = 0;

    /**
     * Makes sure that, right after construction, none of these six containers is null; the other
     * fields keep Java defaults (0, false).
     */
    public WIZDataModel() {
        this.collected_items = new HashMap<String, WIZDataModel.CollectibleItem>();
        this.day_counted_dict = new DayCounterDictionary();
        this.weekly_feedback_dictionary = new WeeklyFeedbackDictionary();
        this.mask_dictionary = new MaskDataDictionary();
        this.wizard_dictionary = new WIZDictionary();
        this.map_dictonary = new MapDictionary();
    }

    /**
     * A collected item entry, keyed by a String in collected_items, with a shiny flag and a reward
     * count starting at 0.
     */
    static public class CollectibleItem {
        public boolean shinyItem;
        public int rewardCount = 0;
    }

    public static class DayCounterDictionary {
        /**
         * Starts at 1, not 0, so a fresh model already counts the current day.
         */
        public int days_counted = 1;
        public double days_counted_reset_time;
    }

    public static class WeeklyFeedbackDictionary {
        public WIZModuleManagerWeeklyFeedback weekly_feedback_state;
        public double weekly_feedback_reset;
        public int weekly_feedback_mask_count = 0;
        public int weekly_feedback_time_played = 0;
        public int weekly_feedback_best_streak = 0;

        /**
         * A new dictionary starts in the NotDisplayed feedback state, with all weekly counters at
         * 0.
         */
        public WeeklyFeedbackDictionary() {
            this.weekly_feedback_state = WIZModuleManagerWeeklyFeedback.WIZModuleManagerWeeklyFeedbackNotDisplayed;
        }
    }

    public static class MaskDataDictionary {
        public int last_mask_reset;
        public WIZModuleManagerArtifactState mask_state;
        public String last_mask;
        public double timestamp;
        public boolean last_mask_shiny;
        public int number_games_displayed = 0;
        public List<HashMap<String, Integer>> game_data;

        public MaskDataDictionary() {
            // Stamped with today's id from TimeUtils when the object is created, not when it is
            // saved.
            this.last_mask_reset = TimeUtils.getTodayId();
            this.mask_state = WIZModuleManagerArtifactState.WIZModuleManagerArtifactStateNotGenerated;
            // The four-character text "null", not a null reference, so code testing for no mask
            // must compare against this string.
            this.last_mask = "null";
            this.game_data = new ArrayList<HashMap<String, Integer>>();
        }
    }

    public class WIZDictionary
    {
        /**
         * Compile-time float constants; being final literals is what lets them be static inside
         * this non-static inner class.
         */
        public static final float WIZPlayerBaseSpell = 4.f;
        public static final float WIZPlayerBaseLuck = 5.f;
        public static final float WIZPlayerBaseAttack = 1.f;
        /**
         * Neither map is created here, so both stay null unless the JSON supplies them.
         */
        public HashMap<String, Float> stats_dictionary;
        public HashMap<String, String> loot_dictionary;
    }

    public class MapDictionary {
        public int current_position = 0;
        public List<Integer> current_dungeons;
        /**
         * Stores the enum's int value rather than the enum itself, starting at the Idle state's
         * value.
         */
        public int display_state = WIZModuleMapState.WIZModuleMapStateIdle.value;
    }
}
