package com.quamelio.peak.app.ftuegrouping.flow

import android.app.Application
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.ftue.SHROnBoardingSkillQuestion
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.util.log.PeakLog
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.enums.SHRReminderSource

private const val SWITCH_DAY_PREFIX = "day_"

private const val USER_DETAILS_TAG = "GroupedFtue"

/**
 * Runs the side effect for a screen group when the user finishes it:
 *
 *  - age       -> save the date of birth on the user and submit the user details
 *  - skills    -> hand the picked skills to the FTUE controller
 *  - reminder  -> save the FTUE daily reminder
 *
 * Any other group has no side effect.
 */
@Singleton
class GroupScreenSideEffectHandler @Inject constructor(
    private val application: Application,
    private val userService: IUserService,
    private val userDetailsHolder: UserDetailsHolder,
    private val ftueController: SHRFTUEController,
    private val notificationService: INotificationService,
    private val categoryFactory: SHRCategoryFactory,
    private val skillAnswers: SkillAnswerAccumulator,
) {

    fun onGroupFinished(groupKey: String, inputs: GroupInputs, scope: CoroutineScope) {
        // Lowercased with a fixed locale so that mixed-case keys still match the lowercase group
        // constants, and the device locale cannot change the mapping of letters such as "I".
        when (groupKey.lowercase(Locale.US)) {
            GROUP_AGE -> saveAge(inputs, scope)
            GROUP_SKILLS -> saveSkills()
            GROUP_REMINDER -> saveReminder(inputs)
            else -> PeakLog.debug(TAG, null, "No side effect for group $groupKey")
        }
    }

    private fun saveAge(inputs: GroupInputs, scope: CoroutineScope) {
        val ageDropdown = inputs.dropdown(AGE_DROPDOWN_ID)
        val fallback = inputs.firstDropdown()
        PeakLog.debug(TAG, null, "saveAge: ageDropdown=$ageDropdown fallback=$fallback")
        // The dropdown with the age id wins; otherwise the first dropdown is used. If neither
        // gives an int value, nothing is saved.
        val age = (ageDropdown ?: fallback)?.intValue ?: return

        // Safety check on the minimum age.
        if (!UserDetailsUtils.doesAgeMeetRequirements(age)) {
            PeakLog.debug(TAG, null, "saveAge: age $age does not meet requirements")
            return
        }

        // Example: age 30 gives Jan 1st of the year 30 years before the current one, at the
        // current time of day.
        userService.getUser().doB = dateOfBirthForAge(age)
        userService.save()
        PeakLog.debug(TAG, null, "saveAge: saved doB for age $age")

        // The request is built before launching, so the submit works on a request taken after the
        // new doB was saved. The submit is cancelled along with the scope.
        val request = userService.buildUserDetailsRequest()
        scope.launch { userDetailsHolder.submitChanges(application, request, USER_DETAILS_TAG) }
    }

    /** Jan 1st of the year (now - age), so the user lands on the chosen age. */
    private fun dateOfBirthForAge(age: Int): Date =
        Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - age)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DATE, 1)
        }.time

    private fun saveSkills() {
        val picks = skillAnswers.answers()
        // With no picks the controller is never called, so any earlier skill selection stays as it
        // is.
        if (picks.isEmpty()) return

        // Build one FTUE skill question per known category, marked with the user's pick.
        val questions = SkillAnswerAccumulator.CATEGORY_IDS.mapIndexedNotNull { index, id ->
            val category = categoryFactory.categoryForID(id) ?: return@mapIndexedNotNull null
            SHROnBoardingSkillQuestion(categoryFactory).apply {
                createQuestionStructure(application, index.toString(), category)
                isSelected = picks[id]
            }
        }

        ftueController.userSelectedSkills(questions)
    }

    private fun saveReminder(inputs: GroupInputs) {
        val dayStates = inputs.switchStates()
        // With no switches at all, the reminder is left untouched, including its time.
        if (dayStates.isEmpty()) return

        notificationService.setSource(SHRReminderSource.SHRReminderSourceFTUE)
        val dailyReminder = notificationService.getCurrentDailyReminder()

        // The day switches set which days the reminder is on.
        dayStates.forEach { (inputKey, isOn) ->
            val day = dayIndexOf(inputKey)
            // Switches that aren't day switches, and negative indexes such as "day_-2", are
            // ignored.
            if (day >= 0) {
                dailyReminder.setDayStatus(day, isOn)
            }
        }

        // The time only changes if one was picked. Day changes are saved either way.
        inputs.selectedTime?.let { (hour, minute) ->
            dailyReminder.setSameTimeEachDay(hour, minute)
            dailyReminder.setLastSelectedTime(hour, minute)
        }
        notificationService.saveDailyReminder(application, dailyReminder)
        notificationService.setReminderCustomised()
    }

    /** Day index from a switch id of the form "day_<index>", or -1 if it isn't a day switch. */
    private fun dayIndexOf(switchId: String): Int {
        if (!switchId.startsWith(SWITCH_DAY_PREFIX)) return -1
        // "day_3" gives 3; "day_x" and "day_" give -1.
        return switchId.removePrefix(SWITCH_DAY_PREFIX).toIntOrNull() ?: -1
    }

    companion object {
        const val GROUP_AGE = "age"
        const val GROUP_SKILLS = "skills"
        const val GROUP_REMINDER = "reminder"
        /**
         * Assessment has no branch in onGroupFinished, so finishing it only logs.
         */
        const val GROUP_ASSESSMENT = "assessment"
        private const val AGE_DROPDOWN_ID = "age_dropdown"

        private const val TAG = "GroupSideEffects"

        val NATIVE_GROUPS = setOf(GROUP_ASSESSMENT)
    }
}
