package com.quamelio.peak.app.model.activity.service

import com.quamelio.game.message.response.ActivityResponse
import com.quamelio.peak.app.model.activity.SHRActivityData
import com.quamelio.peak.app.model.activity.dao.SHRActivityDAO
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionStatus
import com.quamelio.peak.common.util.time.TimeUtils
import javax.inject.Inject

class LocalActivityDataSource
@Inject
constructor(private val activityDAO: SHRActivityDAO, private val workoutSessionService: IWorkoutSessionService) {

    // The streak is recalculated on every read, so the value can change from one day to the next
    // without a new network response.
    fun getResponse() : ActivityResponse? {
        val cachedUserActivityData = activityDAO.getCachedUserActivityData()
        return ensureStreakUpToDate(cachedUserActivityData?.activityResponse)
    }

    fun shouldRefresh() : Boolean {
        val cachedUserActivityData = activityDAO.getCachedUserActivityData()
        // Having no cached data at all counts as needing a refresh.
        return cachedUserActivityData?.shouldRefresh() ?: true
    }

    fun setResponse(response: ActivityResponse) {
        val activityData = activityDAO.getCachedUserActivityData()

        // This must run before the merge. The streak compares the response's days with the cached
        // list. Once merged, every cached day would also be in the response, and the streak would
        // fall back to the response's own currentStreak.
        ensureStreakUpToDate(response)
        mergeCachedAndNewDayTargetAchievedLists(activityData, response)

        activityDAO.setCachedUserActivityResponse(response)

        // The new response only reaches storage after save().
        activityDAO.save()

    }

    fun clear() {
        activityDAO.clearCache()
    }

    /**
     * Make sure the activity streak is up to date.
     * Recalculates the current streak (raising the longest streak if needed)
     * and resets it when the most recent achieved day is too old.
     */
    private fun ensureStreakUpToDate(response: ActivityResponse?) : ActivityResponse? {
        if (response == null) {
            return null
        }

        val responseStreak = calculateStreak(response)

        // The longest streak is raised from the computed value before normalising, so it is kept
        // even when the current streak is reset to 0 below.
        if (responseStreak > response.longestStreak) {
            response.longestStreak = responseStreak
        }

        response.apply {
            currentStreak = responseStreak
            currentStreak = normaliseStreak(this)
        }

        return response
    }

    /**
     * Ensure the activity response returns a valid current streak value.
     * The current streak is 0 when there is no dayTargetAchieved list or when
     * the most recent achieved day is more than one day before today.
     *
     * In any other case, it returns the currentStreak value that was already
     * set on the response.
     */
    private fun normaliseStreak(response: ActivityResponse) : Int {
        // With no dayTargetAchieved list, the streak is 0.
        val dayTargetAchieved = response.dayTargetAchieved ?: return 0

        val todayDate = TimeUtils.getTodayId()

        // Day ids are subtracted as whole days. For example, today 100 and a most recent day of 98
        // give a difference of 2, so the streak resets. An empty list falls back to today, which
        // gives a difference of 0 and keeps the streak.
        var mostRecentDate = dayTargetAchieved.maxByOrNull { it.id }?.id ?: TimeUtils.getTodayId()
        val difference = todayDate - mostRecentDate

        /* The most recent streak date is older than yesterday */
        if (difference > 1) {
            return 0
        }

        return response.currentStreak
    }

    // Walks the cached days missing from the response, last to first, starting from today. Each
    // day within one day of the previously counted day adds 1. Other days are skipped without
    // resetting the count. For example, today 100 and days [97, 98, 99] give 3. Note that this
    // call also adds today to the cached list when a workout was completed today.
    private fun calculateStreak(response: ActivityResponse): Int {
        val today = TimeUtils.getTodayId()

        /**
         * Get the day streak list from response
         */
        val dayStreaks = ArrayList<Int>()
        val dayTargetAchieved = response.dayTargetAchieved ?: return 0
        for (dayStreakResponse in dayTargetAchieved) {
            dayStreaks.add(dayStreakResponse.id)
        }

        /* Add to the cached list the current day if we have any completed workout on this day */
        addTodayCompletedWorkoutToDayTargetAchievedList(today)

        /**
         * Keep only the cached days that are not in the response's day streak list
         */
        val filteredDayStreaks = filterDayTargetAchievedListWithNewResponse(dayStreaks)

        /**
         * calculate streak
         */
        var streakCount = 0
        var lastDay = 0
        var i = filteredDayStreaks.size - 1
        while (i >= 0) {
            val day = filteredDayStreaks[i]

            // A value of 0 means nothing has been counted yet, so the first comparison is made
            // against today.
            if (lastDay == 0) {
                lastDay = today
            }

            val gap = Math.abs(lastDay - day)
            if (gap in 0..1) { // same day or next day
                streakCount++
                lastDay = day
            }
            i--
        }

        // If the response's last day and the last cached-only day are exactly one apart, or there
        // are no cached-only days, the count extends the response's streak. For example, 99 and
        // 100 give count + currentStreak. A missing last day counts as 0.
        val daysToDoubleCheckGap = Math.abs((dayStreaks.lastOrNull() ?: 0) - (filteredDayStreaks.lastOrNull() ?: 0))
        return if (daysToDoubleCheckGap == 1 || filteredDayStreaks.isEmpty())
            streakCount + response.currentStreak
        else if (streakCount > 0)
            streakCount
        else
            response.currentStreak
    }

    private fun filterDayTargetAchievedListWithNewResponse(responseDayStreaks: List<Int>): List<Int> {
        // Without a cache this returns an empty list, so the streak comes from the response's
        // currentStreak.
        val activityData = activityDAO.getCachedUserActivityData() ?: return emptyList()

        val existingDayTargetAchieved = activityData.activityResponse?.dayTargetAchieved ?: return emptyList()

        val currentDayStreaks = existingDayTargetAchieved.map { it.id }

        val filteredStreaks = currentDayStreaks.filter { streakDay -> responseDayStreaks.contains(streakDay).not() }

        return filteredStreaks
    }

    /**
     * Merges the cached day target achieved list into the new response,
     * keeping a single entry per day id.
     */
    private fun mergeCachedAndNewDayTargetAchievedLists(activityData: SHRActivityData?, response: ActivityResponse) {
        val cachedResponse = activityData?.activityResponse ?: return
        val newDayTargetAchieved = response.dayTargetAchieved ?: ArrayList()
        // union keeps the new response's entries first, so distinctBy keeps the new entry for a
        // day id that appears in both lists. A null list in the response becomes a list here.
        response.dayTargetAchieved = newDayTargetAchieved
            .union(cachedResponse.dayTargetAchieved ?: emptyList())
            .distinctBy { it.id }
            .toMutableList()
    }

    // Changes only the cached response in memory. Nothing is saved here.
    private fun addTodayCompletedWorkoutToDayTargetAchievedList(today: Int) {
        val activityData = activityDAO.getCachedUserActivityData() ?: return
        val activityResponse = activityData.activityResponse ?: return

        /* Get if user has completed any workout today */
        val completedSessions = workoutSessionService.findAllWorkoutSessions(today, SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted)

        // The list is created so today can be added to it.
        if (activityResponse.dayTargetAchieved == null) {
            activityResponse.dayTargetAchieved = ArrayList()
        }
        val dayTargetAchieved = activityResponse.dayTargetAchieved

        /* Check if we do have today's workout on the list based on id (which represents a date) */
        val hasTodayAlreadyOnList = dayTargetAchieved.any { it.id == today }

        /* Today is already in the list */
        if (hasTodayAlreadyOnList) {
            return
        }

        /* If there is a completed workout today, add today to the list */
        if (completedSessions.isNullOrEmpty().not()) {
            val newTargetAchieved = ActivityResponse.DayTargetAchievedResponse()
            newTargetAchieved.id = today
            dayTargetAchieved.add(newTargetAchieved)
        }
    }

}
