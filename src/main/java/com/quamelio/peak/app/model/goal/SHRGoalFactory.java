/*
 * Parses the raw resource shrgoals once, at construction, into a sparse array of goal dictionaries
 * keyed by integer id, and builds SHRGoal objects from those dictionaries on request. Each lookup
 * creates new SHRGoal instances and reparses the dictionary, so completion state on returned goals
 * is not shared between calls. Goals are parsed against a locale-wrapped application context. As a
 * @Singleton, one instance's cached configurations serve every injection from its scope.
 */
package com.quamelio.peak.app.model.goal;

import android.content.Context;
import android.util.SparseArray;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRGoalFactory {

    private static final String TAG = "SHRGoalFactory";

    /**
     * Guards loadAllGoals so that the plist is parsed once per instance; the constructor is its
     * only caller.
     */
    private boolean loaded = false;

    private Context context;
    private IGameService gameService;
    private SHRGameFactory gameFactory;
    private SparseArray<NSDictionary> goalConfigs;


    @Inject
    public SHRGoalFactory(Context context, IGameService gameService, SHRGameFactory gameFactory) {
        this.context = LocaleContextWrapper.wrap(context.getApplicationContext());
        this.gameService = gameService;
        this.gameFactory = gameFactory;
        goalConfigs = new SparseArray<>();
        // Loading uses the context passed in, while goals are later parsed with the wrapped
        // application context stored above.
        loadAllGoals(context);
    }

    private void loadAllGoals(Context context) {
        if (!loaded) {
            PeakLog.debug(TAG, null, "Start Loading all goals");
            NSDictionary root = (NSDictionary)SHRPropertyListParser.parsePList(context, context.getResources().getIdentifier("shrgoals", "raw", context.getPackageName()));
            // Top-level keys must be decimal integer strings, or Integer.valueOf throws
            // NumberFormatException, and values that are not dictionaries are skipped. Keys with
            // the same integer value, such as "7" and "07", keep whichever is put last.
            for (String key : root.allKeys()) {
                NSObject nsObject = root.get(key);
                if (nsObject instanceof NSDictionary) {
                    NSDictionary goalConfig = (NSDictionary)nsObject;
                    PeakLog.debug(TAG, null, "Loading goal: " + Integer.valueOf(key));
                    goalConfigs.put(Integer.valueOf(key), goalConfig);
                }
            }
            loaded = true;
        }
    }

    /**
     * An id missing from goalConfigs makes get return null, and that null is passed straight to
     * SHRGoal.fromDictionary.
     */
    public SHRGoal getGoalByID(int identifier) {
        PeakLog.debug(TAG, null, "Getting goal for id: " + identifier);
        SHRGoal result = new SHRGoal(gameFactory, gameService);
        result.fromDictionary(context, goalConfigs.get(identifier));
        result.setIdentifier(identifier);
        return result;
    }

    /**
     * The result follows the set's own iteration order, with one goal per id.
     */
    public List<SHRGoal> getGoalsByIDs(Set<Integer> identifiers) {
        List<SHRGoal> results = new ArrayList<>();

        for(Integer identifier : identifiers) {
            PeakLog.debug(TAG, null, "Getting goal for id: " + identifier);
            SHRGoal result = new SHRGoal(gameFactory, gameService);
            result.fromDictionary(context, goalConfigs.get(identifier));
            result.setIdentifier(identifier);
            results.add(result);
        }

        return results;
    }

    public List<SHRGoal> getGoalsForGame(SHRGame game) {
        PeakLog.debug(TAG, null, "Getting goal for game: " + game.getIdentifier());
        List<SHRGoal> goals = new ArrayList<>();
        // SparseArray keeps its keys in ascending order, so matching goals come out sorted by id.
        for (int i = 0; i < goalConfigs.size(); i++) {
            int key = goalConfigs.keyAt(i);
            PeakLog.debug(TAG, null, "Looping on goals - goal: " + key);
            NSDictionary dict = goalConfigs.get(key);
            SHRGoal goal = new SHRGoal(gameFactory, gameService);
            goal.fromDictionary(context, dict);
            goal.setIdentifier(key);
            // Each configured goal is fully built, including reflective creation of its condition,
            // before its selection is tested.
            if (goal.canBeSelectedForGame(game)) {
                PeakLog.debug(TAG, null, "Goal can be selected for game!");
                goals.add(goal);
            }
        }
        return goals;
    }

}
