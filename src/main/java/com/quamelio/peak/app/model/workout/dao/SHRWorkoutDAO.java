/*
 * Keeps at most ten workouts in memory, keyed by day id, and mirrors them to a local file named
 * workouts through the injected collection datatype. The constructor loads the file once. Each
 * addWorkout trims the oldest day and rewrites the whole file.
 */
package com.quamelio.peak.app.model.workout.dao;

import android.content.Context;

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.workout.SHRWorkout;
import com.quamelio.peak.app.model.workout.datatype.SHRCollectionsWorkoutDatatype;
import com.quamelio.peak.common.util.log.PeakLog;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import java.util.TreeMap;

@Singleton
public class SHRWorkoutDAO extends SHRLocalFileDAO {
    public static final int MAX_SAVED_WORKOUTS_NB = 10;
    private SHRCollectionsWorkoutDatatype datatype;
    /**
     * Sorted by day id, so firstKey is always the lowest and oldest day.
     */
    private TreeMap<Integer, SHRWorkout> workouts = new TreeMap<>();

    @Inject
    public SHRWorkoutDAO(Provider<Context> provider, SHRCollectionsWorkoutDatatype datatype) {
        super("workouts", provider.get());
        this.datatype = datatype;
        load();
    }

    /**
     * A workout whose dayId is already stored replaces the old one. Example: with days 1 to 10
     * stored, adding day 11 makes 11 entries and removes day 1. Adding day 0 instead removes day 0
     * itself, and the file is still rewritten.
     */
    public void addWorkout(SHRWorkout workout) {
        this.workouts.put(Integer.valueOf(workout.dayId), workout);
        if (this.workouts.size() > 10) {
            this.workouts.remove(this.workouts.firstKey());
        }
        save();
    }

    public SHRWorkout getWorkout(int i) {
        return this.workouts.get(Integer.valueOf(i));
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes reach the file only on the
     * next save.
     */
    public TreeMap<Integer, SHRWorkout> getWorkouts() {
        return this.workouts;
    }

    /**
     * Adds the records read to whatever the map already holds; a failed read leaves the map as it
     * was.
     */
    public void load() {
        if (isFileExists()) {
            try {
                for (SHRWorkout next : readFile(this.datatype)) {
                    this.workouts.put(Integer.valueOf(next.dayId), next);
                }
            } catch (DatatypeException e) {
                e.getMessage();
            }
        }
    }

    /**
     * Writes every stored workout in ascending day order; a failure is only logged, and the
     * in-memory map stays as it is.
     */
    public void save() {
        try {
            writeToFile(this.datatype, this.workouts.values());
        } catch (DatatypeException e) {
            PeakLog.error("SHRWorkoutDAO", e, "Could not write workouts file");
        }
    }
}
