/*
 * Loads workout plan configurations lazily from up to three raw JSON array resources and serves
 * them by plan id. Every public getter locks the instance, calls loadIfNeeded, then reads the
 * shared map. The resources are therefore parsed on first use, and parsed again on any later call
 * while the map is still empty. Each element of a resource array is stored under its "id" string.
 */
package com.quamelio.peak.app.model.workout.plan.config;

import android.content.Context;

import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.common.games.utils.files.SHRJSONResourceReader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SHRWorkoutPlanConfigRepository {

    /**
     * Resources are read in this order into one map keyed by id, so a plan in a later resource
     * replaces a plan with the same id from an earlier one.
     */
    private static final String[] PLAN_CONFIG_RESOURCES = {"peak_workout_plans", "peak_workout_plans_ftue", "peak_workout_plans_fixed"};
    private static final String PLAN_CONFIG_ID = "id";

    private Context context;
    private Map<String, JSONObject> workoutPlansConfig;

    @Inject
    public SHRWorkoutPlanConfigRepository(Context context) {
        this.context = LocaleContextWrapper.wrap(context.getApplicationContext());
    }

    public Set<Map.Entry<String, JSONObject>> getAllConfigs() {
        synchronized (this) {
            loadIfNeeded();
            if (workoutPlansConfig != null && !workoutPlansConfig.isEmpty()) {
                // Returns the map's own entry view, not a copy, so it reflects later changes to
                // the map.
                return workoutPlansConfig.entrySet();
            }
            return null;
        }
    }

    public Set<String> getAllPlans() {
        synchronized (this) {
            loadIfNeeded();
            if (workoutPlansConfig != null && !workoutPlansConfig.isEmpty()) {
                return workoutPlansConfig.keySet();
            }
            // Null rather than an empty set when nothing could be loaded, so callers must check
            // for it.
            return null;
        }
    }

    public JSONObject getConfig(String plan) {
        synchronized (this) {
            loadIfNeeded();
            if (workoutPlansConfig != null && workoutPlansConfig.containsKey(plan)) {
                return workoutPlansConfig.get(plan);
            }
            // Null both for an unknown plan id and when no resource loaded.
            return null;
        }
    }

    private void loadIfNeeded() {
        synchronized (this) {
            if (workoutPlansConfig == null) {
                workoutPlansConfig = new HashMap<String, JSONObject>();
            }
            if (workoutPlansConfig.isEmpty()) {
                for (String planResource : PLAN_CONFIG_RESOURCES) {
                    // getIdentifier returns 0 when no raw resource has this name, and that
                    // resource is then skipped.
                    int resourceId = context.getResources().getIdentifier(planResource, "raw", context.getPackageName());
                    if (resourceId != 0) {
                        try {
                            JSONArray planConfigsList = new JSONArray(SHRJSONResourceReader.toString(context.getResources(), resourceId));
                            for (int count = 0; count < planConfigsList.length(); ++count) {
                                JSONObject planConfigObject = planConfigsList.getJSONObject(count);
                                // getString throws if an element has no id, which ends this
                                // resource through the catch below.
                                String id = planConfigObject.getString(PLAN_CONFIG_ID);
                                workoutPlansConfig.put(id, planConfigObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
