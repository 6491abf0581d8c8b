/*
 * Lists the skill categories whose ids match a FtueSkills name, ordered by that enum's declaration
 * order, and records a yes/no answer per category. When the questions are finished, it sends an
 * analytics event with the answers and passes the answered questions to the FTUE controller.
 */
package com.quamelio.peak.app.ui.ftuev2.screens.questions

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.ftue.SHROnBoardingSkillQuestion
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import javax.inject.Inject
import net.lorlanor.peakalytics.event.SHREventFTUESelectSkills

class FtueSkillsQuestionsViewModel @Inject constructor(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val categoryFactory: SHRCategoryFactory,
    private val analyticsService: IAnalyticsService,
    private val ftueController: SHRFTUEController
) : BaseAndroidViewModel(context.applicationContext as Application, coroutineDispatcherProvider) {

    private val _categories = MutableLiveData<List<SHRCategory>>()
    val categories: LiveData<List<SHRCategory>> = _categories

    /**
     * Keyed by category id, and a repeat answer overwrites the earlier one. A missing key means
     * the question was not answered.
     */
    private val categoryWithAnswer: HashMap<String, Boolean> = HashMap()

    init {

        val skills = categoryFactory.allCategories()
            .filter { category ->
                category.id in FtueSkills.values().map { skill -> skill.name }
            }

        // postValue sets the value asynchronously, so categories.value can still be null for a
        // short time after construction.
        _categories.postValue(skills.sortedBy { FtueSkills.getSkill(it.id).ordinal })
    }

    fun onQuestionAnswered(category: SHRCategory, answer: Boolean) {
        categoryWithAnswer[category.id] = answer
    }

    fun onQuestionsAnswered() {
        val selectSkills = SHREventFTUESelectSkills(
            getAnswer(FtueSkills.CA_LA),
            getAnswer(FtueSkills.CA_ME),
            getAnswer(FtueSkills.CA_MA),
            getAnswer(FtueSkills.CA_PE),
            -1,
            getAnswer(FtueSkills.CA_FO),
            getAnswer(FtueSkills.CA_PS),
            null
        )

        // The analytics event is sent before the controller is told, so it goes out even if
        // building the questions throws.
        analyticsService.sendEvent(selectSkills)

        ftueController.userSelectedSkills(getQuestions())
    }

    private fun getQuestions(): List<SHROnBoardingSkillQuestion> {

        // Throws if categories has no value yet. Each question's id is its position as a string,
        // for example "0" for the first skill.
        return requireNotNull(categories.value?.mapIndexed { index: Int, category: SHRCategory ->
            SHROnBoardingSkillQuestion(categoryFactory).apply {
                createQuestionStructure(context, index.toString(), category)
                // Unlike getAnswer, an unanswered category gets null here rather than counting as
                // selected.
                isSelected = categoryWithAnswer[category.id]
            }
        })
    }

    // Unanswered skills count as selected
    private fun getAnswer(ftueSkill: FtueSkills) =
        SHROnBoardingSkillQuestion.QuestionSelectionType.valueOf(categoryWithAnswer[ftueSkill.name] ?: true).value
}
