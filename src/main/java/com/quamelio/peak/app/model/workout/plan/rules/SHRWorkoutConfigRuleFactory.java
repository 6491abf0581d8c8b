/*
 * Turns one rule description from workout plan JSON, an object with a type name and an optional
 * params array, into the matching rule instance. The factory holds the services that some rules
 * need and hands them over at build time, while rules that read only their params get none. Game
 * and category lists are upper-cased here with the English locale because the rules compare them
 * against upper-cased game data. Unknown types and malformed JSON are logged and yield null, so
 * callers must handle a missing rule.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.weight.SHRSuggestionRepository;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SHRWorkoutConfigRuleFactory {

    private static final String TAG = "SHRWorkoutConfigRuleFactory";
    private static final String RULE_CONFIG_TYPE = "type";
    private static final String RULE_CONFIG_PARAMS = "params";

    private Context context;
    private IStatisticsService statsService;
    private IGameService gameService;
    private SHRSuggestionRepository suggestionRepository;
    private IUserService userService;

    @Inject
    public SHRWorkoutConfigRuleFactory(Context context, IStatisticsService statsService, IGameService gameService, SHRSuggestionRepository suggestionRepository, IUserService userService) {
        // Only the suggested rule receives this context.
        this.context = LocaleContextWrapper.wrap(context.getApplicationContext());
        this.statsService = statsService;
        this.gameService = gameService;
        this.suggestionRepository = suggestionRepository;
        this.userService = userService;
    }

    /**
     * Returns null instead of throwing on any failure. For example, {"type":
     * "SHRWorkoutConfigLimitRule", "params": [5]} yields a rule keeping five games, while the same
     * type without params fails at getInt(0) and returns null.
     */
    public SHRBaseWorkoutConfigRule buildRule(JSONObject ruleConfig) {

        try {
            String type = ruleConfig.getString(RULE_CONFIG_TYPE);

            JSONArray params;

            // A missing params array becomes an empty one, so types that need no params still
            // build, while types that read index 0 fail with a JSONException.
            if (ruleConfig.has(RULE_CONFIG_PARAMS)) {
                params = ruleConfig.getJSONArray(RULE_CONFIG_PARAMS);
            } else {
                params = new JSONArray();
            }

            switch (type) {
                case "SHRWorkoutConfigCategoryRule":
                    // The category is passed on as written, without upper-casing.
                    String category = params.getString(0);
                    return new SHRWorkoutConfigCategoryRule(category);
                case "SHRWorkoutConfigRanksRule":
                    // getString(0) throws if the value is absent, but any present text other than
                    // high_rank quietly means LOW_RANK.
                    SHRWorkoutConfigRanksRule.RankSelectionType rankSelectionType = SHRWorkoutConfigRanksRule.RankSelectionType.getRankSelectionType(params.getString(0));
                    return new SHRWorkoutConfigRanksRule(gameService, rankSelectionType);
                case "SHRWorkoutConfigCategoryLimitRule":
                    return new SHRWorkoutConfigCategoryLimitRule();
                case "SHRWorkoutConfigCategoriesRule":
                    List<String> categories = new ArrayList<>();
                    for (int count = 0; count < params.length(); ++count) {
                        // Upper-cased so it matches the first game category, which the rule
                        // upper-cases the same way.
                        String cat = params.getString(count).toUpperCase(Locale.ENGLISH);
                        categories.add(cat);
                    }
                    return new SHRWorkoutConfigCategoriesRule(categories);
                case "SHRWorkoutConfigShuffleRule":
                    return new SHRWorkoutConfigShuffleRule();
                case "SHRWorkoutConfigSuggestedRule":
                    return new SHRWorkoutConfigSuggestedRule(context, suggestionRepository, userService);
                case "SHRWorkoutConfigFixedGamesRule":
                    List<String> games = new ArrayList<>();
                    for (int idx = 0; idx < params.length(); ++idx) {
                        // Fixed games keep exactly this order, since that rule never shuffles.
                        String game = params.getString(idx).toUpperCase(Locale.ENGLISH);
                        games.add(game);
                    }
                    return new SHRWorkoutConfigFixedGamesRule(games);
                case "SHRWorkoutConfigExcludeGamesRule":
                    List<String> blacklistGames = new ArrayList<>();
                    for (int idx = 0; idx < params.length(); ++idx) {
                        String game = params.getString(idx).toUpperCase(Locale.ENGLISH);
                        blacklistGames.add(game);
                    }
                    // The exclude and allow rules shuffle the list they receive, which here is
                    // this fresh list.
                    return new SHRWorkoutConfigExcludeGamesRule(blacklistGames);
                case "SHRWorkoutConfigGamesRule":
                    List<String> allowedGames = new ArrayList<>();
                    for (int idx = 0; idx < params.length(); ++idx) {
                        String game = params.getString(idx).toUpperCase(Locale.ENGLISH);
                        allowedGames.add(game);
                    }
                    return new SHRWorkoutConfigGamesRule(allowedGames);
                case "SHRWorkoutConfigWeakestCategoriesRule":
                    return new SHRWorkoutConfigWeakestCategoriesRule(statsService);
                case "SHRWorkoutConfigLimitRule":
                    // getInt throws for a missing or non-numeric value, ending in the catch below.
                    int limit = params.getInt(0);
                    return new SHRWorkoutConfigLimitRule(limit);
                case "SHRWorkoutConfigUnlockedRule":
                    return new SHRWorkoutConfigUnlockedRule();
                default:
                    // Unknown type names are logged and produce null rather than an exception.
                    PeakLog.error(TAG, null, "Rule type not supported: " + type);
                    return null;
            }
        } catch (JSONException e) {
            // A missing type field, a missing parameter or a wrong value type all end here.
            PeakLog.error(TAG, e, null);
            return null;
        }
    }
}
