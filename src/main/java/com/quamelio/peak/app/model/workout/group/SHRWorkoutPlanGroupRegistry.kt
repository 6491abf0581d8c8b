/*
 * Builds and caches workout plan groups for each day id from the raw JSON resource
 * "peak_workout_plan_groups". A lookup locks on the registry, loads the day's list when it is
 * missing or empty, and then searches it by group id. Each JSON object becomes a group with a
 * daily sessions limit, an optional sorter chosen by name, and plans produced by applying
 * factory-built rules to the plan registry's plans. The clear methods drop cached lists so that
 * the next lookup rebuilds them.
 */
package com.quamelio.peak.app.model.workout.group

import android.content.Context
import android.util.SparseArray
import com.quamelio.peak.app.model.language.LocaleContextWrapper
import com.quamelio.peak.app.model.workout.group.rules.SHRBaseWorkoutGroupConfigRule
import com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfig
import com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory
import com.quamelio.peak.app.model.workout.group.rules.order.IWorkoutPlansSorter
import com.quamelio.peak.app.model.workout.group.rules.order.SHRWorkoutPlansCarouselSorter
import com.quamelio.peak.app.model.workout.group.rules.order.SHRWorkoutPlansCategoriesSorter
import com.quamelio.peak.app.model.workout.group.rules.order.SHRWorkoutPlansPreviousDaySorter
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry
import com.quamelio.peak.common.games.utils.files.SHRJSONResourceReader
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import org.json.JSONArray
import org.json.JSONException
import javax.inject.Inject
import javax.inject.Singleton
import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class SHRWorkoutPlanGroupRegistry @Inject constructor(
        context: Context,
        private val workoutPlanRegistry: SHRWorkoutPlanRegistry,
        private val ruleFactory: SHRWorkoutGroupConfigRuleFactory) {

    /**
     * The application context is passed through LocaleContextWrapper, and load reads the raw
     * resource through this wrapped context.
     */
    private val context: Context = LocaleContextWrapper.wrap(context.applicationContext) as Context
    /**
     * Maps a day id to that day's groups. Every read and write happens inside synchronized(this).
     */
    private val workoutPlanGroupsMap = SparseArray<ArrayList<SHRWorkoutPlanGroup>>()

    fun getWorkoutPlanGroup(planId: String, dayId: Int): SHRWorkoutPlanGroup? {
        synchronized(this) {
            var list: ArrayList<SHRWorkoutPlanGroup>? = workoutPlanGroupsMap.get(dayId)
            if (list == null) {
                list = ArrayList<SHRWorkoutPlanGroup>()
            }

            // An empty list triggers a load whether it was just created or was stored empty
            // earlier, for example when the resource was absent. It is put in the map before
            // loading, so load fills the stored list in place.
            if (list.isEmpty()) {
                workoutPlanGroupsMap.put(dayId, list)
                load(list)
            }

            // The id match ignores case, so "Daily" finds a group with id "daily". Returns null
            // when no group matches.
            return list.find { planId.equals(other = it.id, ignoreCase = true) }
        }
    }

    /**
     * Uses today's id, so each new day gets its own separately built list.
     */
    fun getWorkoutPlanGroup(id: String) = getWorkoutPlanGroup(id, TimeUtils.getTodayId())

    fun clearPlanGroup(dayId: Int) {
        synchronized(this) {
            workoutPlanGroupsMap.remove(dayId)
        }
    }

    fun clearPlanGroupAll() {
        synchronized(this) {
            workoutPlanGroupsMap.clear()
        }
    }

    private fun load(list: ArrayList<SHRWorkoutPlanGroup>) {
        // READ <ALL_PLANS>
        val planGroupsConfigId = context.resources.getIdentifier("peak_workout_plan_groups", "raw", context.packageName)
        // getIdentifier returns 0 when no such resource exists. The list then stays empty, and the
        // next lookup tries again.
        if (planGroupsConfigId != 0) {
            try {
                val planGroupsStringJSON = SHRJSONResourceReader.toString(context.resources, planGroupsConfigId)
                val planGroupsJSONArray = JSONArray(planGroupsStringJSON)

                // LOAD (PlanGroups)

                val len = planGroupsJSONArray.length()
                for (i in 0..len - 1) {
                    val planGroupsConfig = planGroupsJSONArray.getJSONObject(i)
                    // getString, getInt and getJSONArray throw JSONException when a key is
                    // missing. That ends the loop, and groups added before the failure stay in the
                    // cached list.
                    val planGroupId = planGroupsConfig.getString(PLAN_CONFIG_ID)
                    val planGroup = SHRWorkoutPlanGroup(planGroupId)
                    planGroup.dailySessionsLimit = planGroupsConfig.getInt(PLAN_CONFIG_DAILY_SESSIONS_LIMIT)

                    // "order_rule" is optional. Without it, plansSorter is not assigned here.
                    if (planGroupsConfig.has(PLAN_CONFIG_ORDER_RULE)) {
                        createSorterFromConfig(planGroup, planGroupsConfig.getString(PLAN_CONFIG_ORDER_RULE))
                    }

                    loadPlansFromConfig(planGroup, planGroupsConfig.getJSONArray(PLAN_CONFIG_RULES))
                    list.add(planGroup)
                }
            } catch (e: JSONException) {
                PeakLog.error(TAG, e)
            }
            // </ALL_PLANS>
        }
    }

    private fun loadPlansFromConfig(workoutPlanGroup: SHRWorkoutPlanGroup, rulesConfig: JSONArray) {
        val ruleList = ArrayList<SHRBaseWorkoutGroupConfigRule>()
        val len = rulesConfig.length()
        for (i in 0..len - 1) {
            val ruleConfig = rulesConfig.getJSONObject(i)
            // Rules the factory cannot build come back null and are skipped.
            val rule = ruleFactory.buildRule(ruleConfig)
            if (rule != null) {
                ruleList.add(rule)
            }
        }

        // The rules go to SHRWorkoutGroupConfig in config order. Its apply result over all
        // registry plans becomes the group's plans.
        workoutPlanGroup.plans = SHRWorkoutGroupConfig(*ruleList.toTypedArray()).apply(workoutPlanRegistry.workoutPlans)
    }

    private fun createSorterFromConfig(workoutPlanGroup: SHRWorkoutPlanGroup, orderRuleConfig: String) {
        var sorter: IWorkoutPlansSorter? = null
        // Names are matched exactly and case-sensitively. An unknown name leaves sorter null, so
        // plansSorter is set to null.
        when (orderRuleConfig) {
            "SHRWorkoutPlansCarouselSorter" -> sorter = SHRWorkoutPlansCarouselSorter()
            "SHRWorkoutPlansPreviousDaySorter" -> sorter = SHRWorkoutPlansPreviousDaySorter()
            "SHRWorkoutPlansCategoriesSorter" -> sorter = SHRWorkoutPlansCategoriesSorter()
        }
        workoutPlanGroup.plansSorter = sorter
    }

    /**
     * JSON keys read from each group object in the resource.
     */
    companion object {
        private val TAG = SHRWorkoutPlanGroupRegistry::class.java.simpleName
        private val PLAN_CONFIG_ID = "id"
        private val PLAN_CONFIG_DAILY_SESSIONS_LIMIT = "daily_sessions_limit"
        private val PLAN_CONFIG_ORDER_RULE = "order_rule"
        private val PLAN_CONFIG_RULES = "rules"
    }
}
