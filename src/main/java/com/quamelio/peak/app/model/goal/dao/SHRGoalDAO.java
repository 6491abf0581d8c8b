/*
 * Keeps goals in a local file named "goalsByGame" and turns stored records back into full goals.
 * Reading goes through the versioned collection datatype. Each stored record is then matched by
 * identifier to a goal from the injected factory, and its day and completion state are copied onto
 * that goal. goalFactory is set by member injection after the constructor runs, so load must only
 * be called on an instance built through that injection.
 */
package com.quamelio.peak.app.model.goal.dao;

import android.content.Context;

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.goal.SHRGoal;
import com.quamelio.peak.app.model.goal.SHRGoalFactory;
import com.quamelio.peak.app.model.goal.datatype.SHRCollectionsGoalDatatype;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * DAO class for the SHRGoal class.
 */

@Singleton
public class SHRGoalDAO extends SHRLocalFileDAO {

    private static final String TAG = "GoalDAO";

    /**
     * Keyed by the game identifier, so each game holds at most one goal.
     */
    private Map<String, SHRGoal> goals;

    SHRCollectionsGoalDatatype datatype;

    @Inject
    SHRGoalFactory goalFactory;

    @Inject
    public SHRGoalDAO(Context ctx, SHRCollectionsGoalDatatype dat) {
        super("goalsByGame", ctx);
        this.goals = new HashMap<String, SHRGoal>();
        this.datatype = dat;
    }

    /**
     * The map is never cleared. Calling load again adds to the entries from earlier loads and
     * overwrites those for the same game, and callers receive the live map.
     */
    public Map<String, SHRGoal> load() {

        Collection<SHRGoal> gols;

        PeakLog.debug(TAG, null, "Start loading SHRGoalDAO");

        if (this.isFileExists()) {
            try {
                gols = this.readFile(this.datatype);

                for (SHRGoal g : gols) {
                    // Stored records carry only an id, a day and a completion flag. The full goal
                    // comes from the factory, and ids the factory does not know are dropped.
                    SHRGoal goal = this.goalFactory.getGoalByID(g.getIdentifier());
                    if (goal != null) {
                        goal.setDay(g.getDay());
                        goal.setCompleted(g.isCompleted());
                        if (goal.getGame() != null) {
                            // Goals whose game is null are skipped. When two records map to the
                            // same game, the later one wins.
                            this.goals.put(goal.getGame().getIdentifier(), goal);
                        }
                    }
                }
            } catch (DatatypeException e) {
                // A read failure is only logged, and the method returns whatever was put into the
                // map before the failure.
                PeakLog.debug(TAG, e, e.getMessage());
            }
        }

        return this.goals;
    }

    public void save(Collection<SHRGoal> dat) {
        try {
            // Write failures are logged, not thrown, so the caller cannot tell whether the save
            // succeeded.
            this.writeToFile(this.datatype, dat);
        } catch (DatatypeException e) {
            PeakLog.debug(TAG, e, e.getMessage());
        }
    }
}
