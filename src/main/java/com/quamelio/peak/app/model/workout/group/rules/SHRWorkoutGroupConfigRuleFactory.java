/*
 * Turns one JSON rule description into a group config rule object. buildRule reads the "type"
 * string and an optional "params" array, picks the rule class by exact type name, and passes it
 * the params it needs. The featured and carousel rules also receive the WorkoutIdHelper, which is
 * injected into a field after construction rather than through the constructor. An unknown type or
 * any JSON error is logged and yields null, so callers must handle a null rule.
 */
package com.quamelio.peak.app.model.workout.group.rules;

import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SHRWorkoutGroupConfigRuleFactory
 * <p/>
 * Factory class that creates WorkoutGroupConfigRules instances from a serialized representation.
 *
 */
@Singleton
public class SHRWorkoutGroupConfigRuleFactory {

    private static final String TAG = "WorkoutGroupConfigRuleFactory";

    private final static String RULE_CONFIG_TYPE = "type";
    private final static String RULE_CONFIG_PARAMS = "params";

    @Inject
    WorkoutIdHelper workoutIdHelper;

    @Inject
    public SHRWorkoutGroupConfigRuleFactory() {

    }

    /**
     * For example, {"type":"SHRWorkoutGroupConfigPlanRule","params":["p1"]} returns a plan rule
     * for "p1", while {"type":"X"} logs the unsupported type and returns null.
     */
    public SHRBaseWorkoutGroupConfigRule buildRule(JSONObject jsonRule) {

        SHRBaseWorkoutGroupConfigRule workoutGroupConfigRule = null;

        try {
            String ruleType = jsonRule.getString(RULE_CONFIG_TYPE);
            JSONArray params;
            // A missing params key becomes an empty array. The plans and carousel rules then get
            // empty id lists, the featured rule ignores params, and the package and plan rules
            // fail on getString(0).
            if (jsonRule.has(RULE_CONFIG_PARAMS)) {
                params = jsonRule.getJSONArray(RULE_CONFIG_PARAMS);
            } else {
                params = new JSONArray();
            }

            switch (ruleType) {
                case "SHRWorkoutGroupConfigPackageRule":
                    // Only the first param is read and any extra entries are ignored. An empty
                    // array throws JSONException, which is caught below.
                    String packageId = params.getString(0);
                    workoutGroupConfigRule = new SHRWorkoutGroupConfigPackageRule(packageId);
                    break;
                case "SHRWorkoutGroupConfigCarouselRule":
                    List<String> plansList = new ArrayList<>();
                    for (int i = 0; i < params.length(); i++) {
                        plansList.add(params.getString(i));
                    }
                    workoutGroupConfigRule = new SHRWorkoutGroupConfigCarouselRule(workoutIdHelper, plansList);
                    break;
                case "SHRWorkoutGroupConfigPlansRule":
                    List<String> includePlans = new ArrayList<>();
                    for (int i = 0; i < params.length(); i++) {
                        includePlans.add(params.getString(i));
                    }
                    workoutGroupConfigRule = new SHRWorkoutGroupConfigPlansRule(includePlans);
                    break;
                case "SHRWorkoutGroupConfigPlanRule":
                    String planId = params.getString(0);
                    workoutGroupConfigRule = new SHRWorkoutGroupConfigPlanRule(planId);
                    break;
                case "SHRWorkoutGroupConfigFeaturedRule":
                    workoutGroupConfigRule = new SHRWorkoutGroupConfigFeaturedRule(workoutIdHelper);
                    break;
                default:
                    PeakLog.error(TAG, null, "Rule type not supported: " + ruleType);
                    break;
            }

        } catch (JSONException e) {
            // A missing "type" key or an out-of-range param index ends up here, and the result
            // stays null.
            PeakLog.error(TAG, e, null);
        }

        return workoutGroupConfigRule;
    }


}
