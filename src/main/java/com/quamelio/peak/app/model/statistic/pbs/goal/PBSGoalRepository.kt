/*
 * Stores each user's goal score per category in a SharedPreferences file, along with an overall
 * "BPI" goal that is the integer average of the saved scores. saveGoals writes the scores and
 * sends one analytics event per goal. On the first save after a reset has been flagged, it also
 * records when the goal was set and clears the flag that says the reset prompt was seen.
 * hasPassedGoalDeadline compares that time against a 180-day period, and the reset and prompt-seen
 * flags let callers drive the reset cycle. Reads go through retrieveCategoryGoalMap, which builds
 * the goal entries from the category factory.
 */
package com.quamelio.peak.app.model.statistic.pbs.goal

import android.content.Context
import android.content.SharedPreferences

import com.quamelio.peak.app.model.preferences.put
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.analytics.service.IAnalyticsService

import javax.inject.Inject
import javax.inject.Singleton

import net.lorlanor.peakalytics.enums.SHRSetGoalSource
import net.lorlanor.peakalytics.event.SHRGoalTargetSet
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent

import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class PBSGoalRepository
@Inject
constructor(private val context: Context,
            private val categoryFactory: SHRCategoryFactory,
            private val analyticsService: IAnalyticsService,
            private val userService: IUserService) {

    val pbsGoal: Int
        get() = pbsGoalPreferences.getInt("BPI", 0)

    val isGoalSet: Boolean
        get() = pbsGoalPreferences.contains("BPI")

    // Copies the entries into a HashMap, so the category order kept by retrieveCategoryGoalMap is
    // lost here.
    val goalByCategory: Map<SHRCategory, Int>
        get() {
            val map = HashMap<SHRCategory, Int>()
            for (categoryGoal in retrieveCategoryGoalMap().entries) {
                map[categoryGoal.key] = categoryGoal.value.goalScore
            }
            return map
        }

    // Defaults to true, so the first saveGoals on a fresh file records the set timestamp.
    val shouldGoalBeReset: Boolean
        get() = pbsGoalPreferences.getBoolean(RESET_GOAL_FLAG, true)

    // Resolved on every access, so the file follows whichever user is current; with no user, the
    // name is just the prefix.
    private val pbsGoalPreferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME + userBBUid, Context.MODE_PRIVATE)

    private val userBBUid: String
        get() = if (userService.user == null) "" else userService.user.bbUid

    fun retrieveCategoryGoalMap(): Map<SHRCategory, SHRCategoryGoal> {
        val map = LinkedHashMap<SHRCategory, SHRCategoryGoal>()

        for (childCategory in categoryFactory.allCategories()) {
            // The BPI category is skipped because its goal is the average that saveGoals stores,
            // not a per-category score.
            if (childCategory.id == "BPI") {
                continue
            }

            // AnaGenix users can only see AnaGenix goals
            if (userService.user?.isAnagenixUser != true || ANAGENIX_CATEGORY_IDS.contains(childCategory.id)) {
                val goalScore = pbsGoalPreferences.getInt(childCategory.id, 0)
                // The current score is always 0 here, and a category with no saved goal gets a
                // goal of 0.
                map[childCategory] = SHRCategoryGoal(
                        childCategory.id,
                        childCategory.categoryNameID,
                        0,
                        goalScore,
                        childCategory.highlightColor,
                        childCategory.darkerColor
                )
            }
        }
        return map
    }

    fun saveGoals(goals: List<SHRCategoryGoal>) {
        var goalSum = 0
        for (shrCategoryGoal in goals) {
            // Each pair is written as value to key, so the score lands under its category id,
            // which is the key retrieveCategoryGoalMap reads.
            pbsGoalPreferences.put(shrCategoryGoal.goalScore to shrCategoryGoal.categoryId)
            analyticsService.sendEvent(SHRGoalTargetSet(context.getString(shrCategoryGoal.nameRes),
                    shrCategoryGoal.currentScore,
                    shrCategoryGoal.goalScore,
                    shrCategoryGoal.recommendedScore,
                    getEditGoalSource()) as IAnalyticsEvent)
            goalSum += shrCategoryGoal.goalScore
        }
        // This is integer division, so goals must not be empty; for example, scores 100 and 151
        // give 251 / 2 = 125.
        val avg = goalSum / goals.size
        pbsGoalPreferences.put(avg to "BPI")
        // Store the time when the goal was initially set
        if (shouldGoalBeReset) {
            setGoalsSetTimestamp()
        }
        // The flag is cleared after every save, so later saves keep the original timestamp until
        // markGoalShouldBeReset(true) is called.
        markGoalShouldBeReset(false)
    }

    fun clearData() {
        // Wipes the whole file for the current user, flags included, so shouldGoalBeReset reads
        // true again afterward.
        pbsGoalPreferences.edit().clear().apply()
    }

    fun markGoalShouldBeReset(value: Boolean) {
        pbsGoalPreferences.put(value to RESET_GOAL_FLAG)
    }

    /**
     * Stores the timestamp that indicates when user set a goal
     * and clears the flag telling that the reset goal prompt was seen.
     */
    private fun setGoalsSetTimestamp() {
        pbsGoalPreferences.put(TimeUtils.currentTimeMillis() to GOAL_SET_TIMESTAMP)
        storeHasSeenResetGoalPrompt(false)
    }

    /**
     * Returns the timestamp that represents when the goal was set.
     */
    private val goalSetTimestamp: Long
        get() = pbsGoalPreferences.getLong(GOAL_SET_TIMESTAMP, 0)

    // Returns null when no source was ever stored; saveGoals passes this value into each analytics
    // event.
    fun getEditGoalSource(): SHRSetGoalSource? =
        if (pbsGoalPreferences.contains(EDIT_GOAL_SOURCE)) {
            SHRSetGoalSource.fromValue(pbsGoalPreferences.getInt(EDIT_GOAL_SOURCE, 0))
        } else {
            null
        }

    fun setEditGoalSource(source: SHRSetGoalSource) {
        pbsGoalPreferences.put(source.value to EDIT_GOAL_SOURCE)
    }

    /**
     * Checks whether user passed the 6 months goal deadline.
     * The calculation is done based on the number of days since the goal was last set.
     */
    fun hasPassedGoalDeadline(): Boolean =
             TimeUtils.getDaysInterval(goalSetTimestamp) >= GOAL_DURATION_SIX_MONTHS_IN_DAYS

    fun hasSeenResetGoalPrompt(): Boolean =
        pbsGoalPreferences.getBoolean(HAS_SEEN_RESET_GOAL_PROMPT, false)

    fun storeHasSeenResetGoalPrompt(hasSeen: Boolean = true) {
        pbsGoalPreferences.put(hasSeen to HAS_SEEN_RESET_GOAL_PROMPT)
    }

    fun getGoalTotalDurationInDays(): Int = GOAL_DURATION_SIX_MONTHS_IN_DAYS

    companion object {
        // Goal should be reset every 6months
        const val GOAL_DURATION_SIX_MONTHS_IN_MONTHS = 6
        private const val GOAL_DURATION_ONE_MONTH_IN_DAYS = 30
        private const val GOAL_DURATION_SIX_MONTHS_IN_DAYS = 180
        private const val PREFERENCES_NAME = "goalsList"
        private const val EDIT_GOAL_SOURCE = "editGoalSource"
        private const val RESET_GOAL_FLAG = "resetGoal"
        private const val GOAL_SET_TIMESTAMP = "goalSetTimestamp"
        private const val HAS_SEEN_RESET_GOAL_PROMPT = "hasSeenResetGoalPrompt"
        /**
         * For AnaGenix users, only categories with these ids appear in the goal map.
         */
        private val ANAGENIX_CATEGORY_IDS = setOf(
                "CA_FO",
                "CA_ME",
                "CA_MA")
    }

}
