/*
 * Keeps one process-wide manager for the WIZ game's saved player state and its link to the host
 * game controller. restoreDataModel must run first: it either adopts a loaded WIZDataModel or
 * builds a default one with starter loot, stats, dungeons and midnight timestamps. Each mutator
 * then edits fields of that shared model in place and calls saveUserData. saveUserData keeps the
 * model as the current one, turns it into JSON with Gson and hands it to the controller under the
 * game id. Analytics events and popups go to the same controller, and a few static helpers produce
 * random numbers.
 */
package com.quamelio.peak.games.wiz.dashboard.model;

import android.app.Activity;
import android.content.Context;

import com.quamelio.peak.common.games.model.advgame.IModuleManager;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.view.game.IAdvGameController;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.wiz.dashboard.model.map.WIZModuleMapDungeon;
import com.dd.plist.NSDictionary;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import net.lorlanor.peakalytics.event.WIZEventDailySessionComplete;
import net.lorlanor.peakalytics.event.WIZEventDifficultyChange;
import net.lorlanor.peakalytics.event.WIZEventFinishGame;
import net.lorlanor.peakalytics.event.WIZEventStartGame;
import net.lorlanor.peakalytics.event.WIZEventWeeklyFeedback;
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

import toothpick.Scope;
import toothpick.Toothpick;

public class WIZModuleManager implements IModuleManager {


    public static String kWIZGameTimestamp = "timestamp";

    /**
     * Public key names for the starter loot map built in restoreDataModel; each gear slot has a
     * name entry and an image entry.
     */
    public static String kWIZLootNameDictionary = "loot_dictionary";
    public static String kWIZLootBootsName      = "boots_name";
    public static String kWIZLootBootsImage     = "boots_image";
    public static String kWIZLootHatName        = "hat_name" ;
    public static String kWIZLootHatImage       = "hat_image" ;
    public static String kWIZLootRobeName       = "robe_name" ;
    public static String kWIZLootRobeImage      = "robe_image" ;
    public static String kWIZLootSpellName      = "spell_name" ;
    public static String kWIZLootSpellImage     = "spell_image" ;
    public static String kWIZLootStaffName      = "staff_name" ;
    public static String kWIZLootStaffImage     = "staff_image" ;
    /**
     * Junk gets a name key only, with no image key.
     */
    private static String kWIZLootJunkName      = "junk_name" ;



    /**
     * Key for the stats map; the per-stat keys below are private and get starter values of 1, 4
     * and 5 in restoreDataModel.
     */
    public static String kWIZStatsDictionary = "stats_dictionary";
    private static String kWIZStatAttack     = "attack_value" ;
    private static String kWIZStatSpell      = "spell_value" ;
    private static String kWIZStatLuck       = "luck_value" ;

    private WIZModuleUserManager userManager;
    private WIZDataModel dataModel;
    /**
     * One-shot flags, set true only when restoreDataModel builds a fresh default model and cleared
     * by the first matching query.
     */
    private boolean initialScene;
    private boolean initialToolTip;
    private boolean initialJunkCheck;

    private SHRAdvGameFactory advGameFactory;
    private IAdvGameController gameController;

    private static WIZModuleManager instance;
    private static final String TAG = "WIZModuleManager";

    /**
     * Identifier passed to the game factory on each load and save, so all of this manager's data
     * is stored under this one game.
     */
    private final String GAME_ID = "WIZ";

    /**
     * Private constructor for singleton pattern
     */
    private  WIZModuleManager(Context mContext) {

        // The user manager receives this manager before any data is restored; the controller and
        // factory come from the Toothpick scope opened for the given context.
        userManager = WIZModuleUserManager.getInstance(this);

        Scope scope = Toothpick.openScope(mContext);
        gameController = scope.getInstance(IAdvGameController.class);
        advGameFactory = scope.getInstance(SHRAdvGameFactory.class);

    }

    //get singleton instance
    public static WIZModuleManager getInstance(Context mContext) {
        // The context is used only on the first call; later calls return the existing instance and
        // ignore it.
        if (instance == null) {
            instance = new  WIZModuleManager(mContext);
        }
        return instance;
    }

    //generate random int with min number
    public static int randomIntInRange(int min, int max)
    {
        // Both bounds are inclusive: min 2 and max 5 give range 4, nextInt yields 0 to 3, so
        // results run from 2 to 5. If max is below min the range is not positive and nextInt
        // throws.
        Random rng = new Random();
        int range = max - min + 1;
        return rng.nextInt(range) + min;
    }

    //generate random float with number of decimal places
    public static float randomFloatWithMax(int max, int decimalPlaces) {
        // Delegates with a lower bound of 0, so the result is at least 0 and below max.
        return randomFloatWithMin(0, max, decimalPlaces);
    }

    //generate random float with min number and number of decimal places
    public static float randomFloatWithMin(float min, float max, int decimalPlaces) {
        // Equal bounds return min before any scaling.
        if (max < min) {
            throw new IllegalArgumentException("Invalid parameters");
        } else if (max == min) {
            return min;
        } else {
            // Works in whole units of 10^decimalPlaces: min 0, max 5 and 1 place give 0 and 50.
            // The remainder of a random int by 50 lies in -49..49, its absolute value in 0..49,
            // and dividing by 10 gives 0.0 to 4.9, so max itself is never returned. Bounds are
            // truncated, not rounded, when scaled.
            double pow = Math.pow(10, decimalPlaces);
            int minInt = (int) (min * pow);
            int maxInt = (int) (max * pow);

            return ((float) (minInt + Math.abs(new Random().nextInt() % (maxInt - minInt)))) / ((float) pow);
        }
    }

    //restore user default.
    public void restoreDataModel(WIZDataModel model) {

        // A null model means there is no saved data, so a complete default model is built, saved
        // at once and made current through saveUserData.
        if (model == null) {
            model = new WIZDataModel();

            HashMap<String, String> loot_dictionary = new HashMap<>();
            loot_dictionary.put(kWIZLootBootsName, "Flip Flops");
            loot_dictionary.put(kWIZLootBootsImage, "01");

            loot_dictionary.put(kWIZLootHatName, "Cloth Cap");
            loot_dictionary.put(kWIZLootHatImage, "01");

            loot_dictionary.put(kWIZLootRobeName, "Nylon Robe");
            loot_dictionary.put(kWIZLootRobeImage, "01");

            loot_dictionary.put(kWIZLootSpellName, "Loud Cough");
            loot_dictionary.put(kWIZLootSpellImage, "01");

            loot_dictionary.put(kWIZLootStaffName, "Chipboard Staff");
            loot_dictionary.put(kWIZLootStaffImage, "01");

            loot_dictionary.put(kWIZLootJunkName, "Apple Core");

            model.wizard_dictionary.loot_dictionary = loot_dictionary;

            HashMap<String, Float> stats_dictionary = new HashMap<>();

            stats_dictionary.put(kWIZStatAttack, 1f);
            stats_dictionary.put(kWIZStatSpell, 4f);
            stats_dictionary.put(kWIZStatLuck, 5f);

            model.wizard_dictionary.stats_dictionary = stats_dictionary;

            List<Integer> dungeons = new ArrayList<>();

            dungeons.add(WIZModuleMapDungeon.WIZModuleMapDungeonCastle.value);
            dungeons.add(WIZModuleMapDungeon.WIZModuleMapDungeonCavern.value);
            dungeons.add(WIZModuleMapDungeon.WIZModuleMapDungeonChina.value);
            dungeons.add(WIZModuleMapDungeon.WIZModuleMapDungeonForest.value);
            dungeons.add(WIZModuleMapDungeon.WIZModuleMapDungeonViking.value);
            dungeons.add(WIZModuleMapDungeon.WIZModuleMapDungeonCavern.value);

            model.map_dictonary.current_dungeons = dungeons;

            // All three reset times start at today's value from midnightTimeStamp.
            model.fixed_timestamp = midnightTimeStamp();

            model.day_counted_dict.days_counted_reset_time = midnightTimeStamp();

            model.weekly_feedback_dictionary.weekly_feedback_reset = midnightTimeStamp();

            // Logging only; a Jackson failure here is printed and does not stop the save below.
            try {
                PeakLog.verbose(TAG, null, "model: " + new ObjectMapper().writeValueAsString(model));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }


            // saveUserData also assigns dataModel, so after this line the new default model is the
            // current one.
            saveUserData(model);

            initialScene = true;
            initialToolTip = true;
            initialJunkCheck = true;

        }
        else {
            // A loaded model is adopted as is without saving, and the one-shot flags are left
            // untouched.
            this.dataModel = model;
        }
    }

    //get saved data model
    public WIZDataModel getDataModel() {
        return dataModel;
    }

    public String dataForModule() {
        // Asks the controller for the stored data of the game looked up by GAME_ID.
        return gameController.dataForModule(advGameFactory.advGameForIdentifier(GAME_ID));
    }

    public boolean shouldDisplayIntroScene() {
        // Returns true once after a fresh default model was built, then false until another
        // default is built.
        if (initialScene) {
            initialScene = false;
            return true;
        }
        return false;
    }

    public boolean shouldDisplayTreasureTip() {
        if (initialToolTip) {
            initialToolTip = false;
            return true;
        }
        return false;
    }

    public boolean canGiveJunk() {
        // Inverted one-shot: the first check after a fresh default model denies junk and clears
        // the flag, and every later check allows it.
        if (initialJunkCheck) {
            initialJunkCheck = false;
            return false;
        }
        return true;
    }


    public void saveNewArtifact(final String last_mask, final boolean last_mask_shiny) {
        // copy is the same object as dataModel, not a duplicate, so the edits below are visible
        // through getDataModel even before the save; restoreDataModel must have set dataModel
        // first.
        WIZDataModel copy = dataModel;
        WIZDataModel.MaskDataDictionary maskDataDictionary = copy.mask_dictionary;

        maskDataDictionary.last_mask = last_mask;
        maskDataDictionary.last_mask_shiny = last_mask_shiny;
        // Marks the artifact as generated; artifactDisplayed later moves it to displayed and
        // newLastArtifactReset back to not generated.
        maskDataDictionary.mask_state = WIZModuleManagerArtifactState.WIZModuleManagerArtifactStateGenerated;

        copy.mask_dictionary = maskDataDictionary;

        saveUserData(copy);
    }

    public void newLastArtifactReset() {
        WIZDataModel copy = dataModel;
        WIZDataModel.MaskDataDictionary maskDataDictionary = copy.mask_dictionary;

        // Records today's id from TimeUtils as the reset day and zeroes the displayed-games
        // counter along with the state.
        maskDataDictionary.last_mask_reset = TimeUtils.getTodayId();
        maskDataDictionary.mask_state = WIZModuleManagerArtifactState.WIZModuleManagerArtifactStateNotGenerated;
        maskDataDictionary.number_games_displayed = 0;

        copy.mask_dictionary = maskDataDictionary;

        saveUserData(copy);
    }

    public void saveGameData(final List<HashMap<String, Integer>> data) {
        WIZDataModel copy = dataModel;
        WIZDataModel.MaskDataDictionary maskDataDictionary = copy.mask_dictionary;

        // Replaces the stored game data list as a whole rather than merging entries.
        maskDataDictionary.game_data = data;

        copy.mask_dictionary = maskDataDictionary;

        saveUserData(copy);
    }

    public void artifactDisplayed() {
        WIZDataModel copy = dataModel;
        WIZDataModel.MaskDataDictionary maskDataDictionary = copy.mask_dictionary;

        maskDataDictionary.mask_state = WIZModuleManagerArtifactState.WIZModuleManagerArtifactStateDisplayed;

        copy.mask_dictionary = maskDataDictionary;

        saveUserData(copy);
    }

    public void updateGamesDisplayed(int number_games) {
        WIZDataModel copy = dataModel;
        WIZDataModel.MaskDataDictionary maskDataDictionary = copy.mask_dictionary;

        maskDataDictionary.number_games_displayed = number_games;

        copy.mask_dictionary = maskDataDictionary;

        saveUserData(copy);
    }

    public void saveDifficultyUpdateCheck(int newVal) {
        WIZDataModel copy = dataModel;

        copy.check_if_diff_changed_today = newVal;
        PeakLog.verbose(TAG, null, "Update diff check DATA: " + copy);
        saveUserData(copy);
    }


    public void weeklyFeedbackDisplayed() {
        WIZDataModel copy = dataModel;
        WIZDataModel.WeeklyFeedbackDictionary weeklyFeedbackDictionary = copy.weekly_feedback_dictionary;
        weeklyFeedbackDictionary.weekly_feedback_state = WIZModuleManagerWeeklyFeedback.WIZModuleManagerWeeklyFeedbackDisplayed;
        copy.weekly_feedback_dictionary = weeklyFeedbackDictionary;
        saveUserData(copy);

        PeakLog.verbose(TAG, null, "weekly feedback set state to displayed");
    }

    public void resetWeeklyFeedback() {
        WIZDataModel copy = dataModel;

        // Replaces the whole weekly dictionary with a fresh instance, so its state, counters and
        // reset time all return to that class's defaults.
        copy.weekly_feedback_dictionary = new WIZDataModel.WeeklyFeedbackDictionary();

        saveUserData(copy);

        PeakLog.verbose(TAG, null, "reset weekly feedback");
    }

    public void saveUserData(WIZDataModel model) {
        // The model becomes the current one before it is turned into JSON, so callers can pass
        // dataModel itself or a new model.
        this.dataModel = model;

        // A new Gson instance turns the whole model into JSON on each save.
        String jsonData = new GsonBuilder().create().toJson(model);

        gameController.saveDataModel(advGameFactory.advGameForIdentifier(GAME_ID), jsonData);
    }

    @Override
    public void saveDifficulty(int difficulty) {
        WIZDataModel model = getDataModel();

        model.difficulty = difficulty;

        // best_difficulty rises only when the new level beats the user manager's best; a lower
        // difficulty still overwrites difficulty.
        if (difficulty > userManager.bestDifficulty()) {
            model.best_difficulty = difficulty;
        }

        saveUserData(model);
    }

    @Override
    public void saveStreak(int streak) {
        WIZDataModel model = getDataModel();

        boolean saveDataModel = false;

        // The model's streak field is only ever raised, so it keeps the best streak; the weekly
        // best is tracked separately below.
        if (streak > userManager.bestStreak()) {
            model.streak = streak;
            saveDataModel = true;
        }

        if (streak > userManager.weeklyBestStreak()) {
            WIZDataModel.WeeklyFeedbackDictionary weeklyFeedbackDictionary = model.weekly_feedback_dictionary;

            weeklyFeedbackDictionary.weekly_feedback_best_streak = streak;

            model.weekly_feedback_dictionary = weeklyFeedbackDictionary;
            saveDataModel = true;
        }

        // Nothing is saved when the streak beats neither record.
        if (saveDataModel) {
            saveUserData(model);

            PeakLog.verbose(TAG, null, "Save streak data");
        }
    }

    //does save data also
    public void saveItem(String item_name, boolean shiny) {
        //Save item reward
        WIZDataModel.CollectibleItem item;
        // A missing map or missing entry starts the item at count 1 with the given shine.
        if (dataModel.collected_items == null || dataModel.collected_items.get(item_name) == null) {
            item = new WIZDataModel.CollectibleItem();
            item.rewardCount = 1;
            item.shinyItem = shiny;
        } else {
            //already exists. get reward count and increment
            item = dataModel.collected_items.get(item_name);
            int count = item.rewardCount;
            boolean prevShiny = item.shinyItem;
            // Shine is sticky: an item saved first plain, then shiny, then plain ends with count 3
            // and shinyItem true.
            if (prevShiny) {
                shiny = prevShiny;
            }
            item.rewardCount = count + 1;
            item.shinyItem = shiny;
        }
        HashMap<String, WIZDataModel.CollectibleItem> collectibleItems;
        // The map is created when the first item is saved.
        if (getDataModel().collected_items != null) {
            collectibleItems = getDataModel().collected_items;
        } else {
            collectibleItems = new HashMap<>();
        }
        collectibleItems.put(item_name, item);
        WIZDataModel model = getDataModel();
        model.collected_items = collectibleItems;
        //increment mask count
        model.weekly_feedback_dictionary.weekly_feedback_mask_count++;
        saveUserData(model);
    }

    @Override
    public void saveTimePlayed(long seconds) {
        // The long is widened to float for Math.round, which returns an int; the lifetime and
        // weekly totals both grow by that amount.
        int intSeconds = Math.round(seconds);

        WIZDataModel model = getDataModel();
        model.time_played += intSeconds;
        model.weekly_feedback_dictionary.weekly_feedback_time_played += intSeconds;

        PeakLog.verbose(TAG, null, "SAVE TIME: " + model);

        saveUserData(model);
    }

    public void showInAppPopup(Activity activity, SHRAdvGameSession session, boolean forceShow) {
        gameController.showInAppPopup(activity, session, forceShow);
    }

    @Override
    public void sendAnalyticsLogs(List<Object> logs) {
        PeakLog.verbose(TAG, null, "Sending analytics logs: " + logs);

        // Only logs; the list is not passed on to the controller.
        if (logs != null) {
            PeakLog.verbose(TAG, null, "JSON data: ");
        } else {
            PeakLog.verbose(TAG, null, "No analytics logs");
        }
    }

    public void sendAnalyticsEvent(IAnalyticsEvent event) {
        PeakLog.verbose(TAG, null, "Sending analytics event: " + event);
        // Every event helper below sends its event to the controller through here.
        gameController.sendAnalyticsEvent(event);
    }

    public void eventStartGame() {
        sendAnalyticsEvent(new WIZEventStartGame());
    }

    public void eventFinishGame() {
        sendAnalyticsEvent(new WIZEventFinishGame());
    }

    @Override
    public void eventChangeDifficulty(int difficulty) {
        sendAnalyticsEvent(new WIZEventDifficultyChange(difficulty));
    }

    public void eventWeeklyFeedbackMask(int maskCount, int bestStreak, int secondsPlayed) {
        sendAnalyticsEvent(new WIZEventWeeklyFeedback(maskCount, bestStreak, secondsPlayed));
    }

    public void eventDailySessionComplete() {
        sendAnalyticsEvent(new WIZEventDailySessionComplete());
    }

    public double midnightTimeStamp() {
        // The zone's current offset from UTC goes into the millisecond field, and the lenient
        // calendar rolls it over. In UTC+1 (offset 3600000), local midnight is 23:00 UTC of the
        // previous day and moves forward one hour to 00:00 UTC of today's local date. In UTC-5 it
        // moves back from 05:00 to 00:00 UTC. The result is epoch milliseconds as a double.
        int offset = TimeZone.getDefault().getOffset((new Date()).getTime());

        Calendar calendar = new GregorianCalendar();

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, offset);

        return calendar.getTimeInMillis();
    }


    public NSDictionary levelForDifficulty(Context c, int difficulty, String id) {
        // Uses the id argument rather than GAME_ID, so the level config of any game can be read
        // for the given difficulty.
        return advGameFactory.advGameForIdentifier(id).getConfig(c).getLevelForDifficulty(difficulty);
    }

    public WIZModuleUserManager getUserManager() {
        return userManager;
    }


    //random int between 1 and (number)
    public int randomInt(int number) {
        // Results run from 1 to number inclusive; number must be positive or nextInt throws.
        Random r = new Random();

        //random number between 1 and number
        return r.nextInt(number) + 1;
    }

    public IAdvGameController getGameController() {
        return gameController;
    }


}
