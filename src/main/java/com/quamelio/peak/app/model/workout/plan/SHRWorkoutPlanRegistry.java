/*
 * Holds the app's workout plans, built lazily from the configuration repository on first access.
 * Each config entry's key becomes a plan id, its "attributes" array sets flags through the
 * attribute name map, and its "rules" array is turned into rules by the factory after two default
 * rules. All public access goes through loadIfNeeded under the instance lock, so concurrent
 * callers share a single load.
 */
package com.quamelio.peak.app.model.workout.plan;

import com.quamelio.peak.app.model.workout.plan.config.SHRWorkoutPlanConfigRepository;
import com.quamelio.peak.app.model.workout.plan.rules.SHRBaseWorkoutConfigRule;
import com.quamelio.peak.app.model.workout.plan.rules.SHRWorkoutConfigExcludeGamesByAttributeRule;
import com.quamelio.peak.app.model.workout.plan.rules.SHRWorkoutConfigRuleFactory;
import com.quamelio.peak.app.model.workout.plan.rules.SHRWorkoutConfigShuffleRule;
import com.quamelio.peak.app.model.workout.plan.rules.SHRWorkoutPlanConfig;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SHRWorkoutPlanRegistry {

    private static final String PLAN_CONFIG_ATTRIBUTES = "attributes";
    private static final String PLAN_CONFIG_RULES = "rules";

    /**
     * Null until first access; an empty list means nothing is loaded yet, so loading is tried
     * again.
     */
    private List<SHRWorkoutPlan> workoutPlans;
    private SHRWorkoutPlanConfigRepository planConfigRepository;
    private SHRWorkoutConfigRuleFactory ruleFactory;

    @Inject
    public SHRWorkoutPlanRegistry(SHRWorkoutPlanConfigRepository planConfigRepository, SHRWorkoutConfigRuleFactory ruleFactory) {
        this.planConfigRepository = planConfigRepository;
        this.ruleFactory = ruleFactory;
    }

    public SHRWorkoutPlan getWorkoutPlan(String id){

        synchronized (this){
            loadIfNeeded();

            for (SHRWorkoutPlan inputPlan : workoutPlans){
                // Matching ignores case and returns the first hit; null if no plan has that id.
                if(id.equalsIgnoreCase(inputPlan.getId())){
                    return inputPlan;
                }
            }
            return null;
        }
    }

    public List<SHRWorkoutPlan> getWorkoutPlans(){

        synchronized (this){

            loadIfNeeded();
            // Returns the registry's own list, not a copy, so changes made by callers affect later
            // lookups.
            return this.workoutPlans;
        }

    }

    private void loadIfNeeded(){
        // Re-entrant: both public callers already hold this lock.
        synchronized (this) {

            if (this.workoutPlans == null) {
                this.workoutPlans = new ArrayList<>();
            }
            // If the repository had no configs, the list stays empty and the next call tries
            // again.
            if (this.workoutPlans.isEmpty()) {
                Set<Map.Entry<String, JSONObject>> allConfigs = planConfigRepository.getAllConfigs();
                if (allConfigs != null && !allConfigs.isEmpty()) {

                    for (Map.Entry<String, JSONObject> config : allConfigs) {
                        try {

                            SHRWorkoutPlan plan = new SHRWorkoutPlan(config.getKey());

                            JSONObject configObj = config.getValue();
                            // getJSONArray throws when either key is missing or not an array; the
                            // catch below then drops only this plan and loading continues with the
                            // next entry.
                            loadAttributesFromConfig(plan, configObj.getJSONArray(PLAN_CONFIG_ATTRIBUTES));
                            loadRulesFromConfig(plan, configObj.getJSONArray(PLAN_CONFIG_RULES));

                            this.workoutPlans.add(plan);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        }
    }

    private void loadAttributesFromConfig(SHRWorkoutPlan workoutPlan, JSONArray attributesArray) throws JSONException{
        for (int i = 0; i < attributesArray.length(); i++){
            String attribute = attributesArray.getString(i);
            // Unknown attribute names are skipped silently.
            if(SHRWorkoutPlanAttribute.configAttributesMapping.containsKey(attribute)){
                workoutPlan.addAttribute(SHRWorkoutPlanAttribute.configAttributesMapping.get(attribute));
            }
        }
    }

    /**
     * Resulting rule order is: attribute-based exclusion, shuffle, then the config rules in array
     * order.
     */
    private void loadRulesFromConfig(SHRWorkoutPlan workoutPlan, JSONArray rulesArray) throws JSONException{

        Iterable<SHRBaseWorkoutConfigRule> ruleIterable;
        List<SHRBaseWorkoutConfigRule> rules = new ArrayList<>();

        //Add a standard exclude rule, this rule is in every workout plan
        rules.add(new SHRWorkoutConfigExcludeGamesByAttributeRule());
        //Add a shuffle rule by default
        rules.add(new SHRWorkoutConfigShuffleRule());

        for(int i = 0; i < rulesArray.length(); i++) {

            JSONObject ruleObj = rulesArray.getJSONObject(i);
            SHRBaseWorkoutConfigRule rule = ruleFactory.buildRule(ruleObj);
            // Rules the factory returns as null are left out rather than failing the plan.
            if(rule != null){
                rules.add(rule);
            }
        }

        ruleIterable = Iterables.unmodifiableIterable(rules);
        SHRWorkoutPlanConfig workoutPlanConfig = new SHRWorkoutPlanConfig(Iterables.toArray(ruleIterable, SHRBaseWorkoutConfigRule.class));
        workoutPlan.setWorkoutPlanConfig(workoutPlanConfig);

    }


}
