/*
 * Models one onboarding skill question, built either from a category in code or from a
 * property-list dictionary. createQuestionStructure fills in the id, a survey drawable id, two
 * default answers, the skill type and the category. fromDictionary reads the id, category,
 * background name and nested answer dictionaries, then resolves a button drawable. Both paths
 * write backgroundResId, so whichever runs last decides it. QuestionSelectionType turns the
 * nullable isSelected flag into integer codes.
 */
package com.quamelio.peak.app.model.ftue

import android.content.Context
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.quamelio.peak.domain.skills.rules.OnboardingSkillAnswer
import com.quamelio.peak.domain.skills.rules.OnboardingSkillQuestion
import com.quamelio.peak.domain.skills.rules.SHRDefaultSkillType
import com.dd.plist.NSDictionary
import java.util.Locale

class SHROnBoardingSkillQuestion(private val categoryFactory: SHRCategoryFactory) : OnboardingSkillQuestion, SHRDictionaryDataType {

    override var id: String = ""
    override var answers: MutableList<OnboardingSkillAnswer> = mutableListOf()

    private var backgroundImage: String? = null
    var category: SHRCategory? = null
        private set
    var skillType: SHRDefaultSkillType? = null
        private set
    var backgroundResId: Int = 0
        private set
    /**
     * A null value means the question has not been answered yet; fromQuestion maps this to
     * CONTINUE.
     */
    var isSelected: Boolean? = null

    fun createQuestionStructure(context: Context, index: String, category: SHRCategory) {
        id = index

        // An English locale keeps the resource name the same on every device locale, so id
        // "Memory" gives "onboarding_skill_survey_memory".
        val categoryId = category.id.lowercase(Locale.ENGLISH)

        backgroundImage = "onboarding_skill_survey_$categoryId"
        // getIdentifier returns 0 when no drawable has this name, and this path has no fallback.
        backgroundResId = context.resources.getIdentifier("onboarding_skill_survey_$categoryId",
                                                          "drawable",
                                                          context.packageName
        )

        answers = mutableListOf()
        // Always builds exactly two answers, with ids "0" and "1".
        for (i in 0 until 2) {
            val answer = SHROnBoardingSkillAnswer()
            answer.createAnswerStructure(context, i.toString())
            answers.add(answer)
        }
        // skillType is set only here; fromDictionary leaves it unchanged.
        skillType = SHRDefaultSkillType.getSkillType(category.id)
        this.category = category
    }

    override fun toMap(): MutableMap<String, Any>? {
        return null
    }

    override fun fromDictionary(context: Context, dictionary: NSDictionary): SHRDictionaryDataType {
        id = SHRPropertyListParser.stringFromDictionary(dictionary, kSHROnboardingSkillsQuestionIdKey)

        val catId = SHRPropertyListParser.stringFromDictionary(dictionary, kSHROnboardingSkillsQuestionCategoryKey)
        // A missing or empty category keeps the previous category, which initButtonBackground then
        // uses.
        if (catId != null && catId.isNotEmpty()) {
            this.category = categoryFactory.categoryForID(catId)
        }

        // Dashes become underscores because Android resource names cannot contain them, so
        // "skill-bg" becomes "skill_bg".
        backgroundImage =
                SHRPropertyListParser.stringFromDictionary(dictionary, kSHROnboardingSkillsQuestionBackgroundKey).replace("-",
                                                                                                                          "_"
                        )

        answers = mutableListOf()
        val answersObjects = SHRPropertyListParser.arrayFromDictionary(dictionary, kSHROnboardingSkillsQuestionAnswersKey)
        for (i in 0 until answersObjects.count()) {
            val answer = answersObjects.objectAtIndex(i)
            // Entries that are not dictionaries are skipped, so answers can be shorter than the
            // array.
            if (answer is NSDictionary) {
                val skillAnswer = SHROnBoardingSkillAnswer()
                skillAnswer.fromDictionary(context, answer)
                answers.add(skillAnswer)
            }
        }
        // This must run after category is set, because the button name comes from the category id.
        initButtonBackground(context)
        return this
    }

    override fun toDictionary(): NSDictionary? {
        return null
    }

    private fun initButtonBackground(context: Context) {
        // With a null category, the template yields "button_question_null". If that name does not
        // resolve, the id is 0 and the platform default button is used.
        val catName = category?.id?.lowercase(Locale.ENGLISH)
        val backgroundImageName = "button_question_$catName"
        backgroundResId = context.resources.getIdentifier(backgroundImageName, "drawable", context.packageName)
        if (backgroundResId == 0) {
            backgroundResId = android.R.drawable.btn_default
        }
    }

    /**
     * The id is looked up again on each call from the stored name, apart from backgroundResId.
     */
    fun getBackgroundResource(context: Context): Int {
        return context.resources.getIdentifier(backgroundImage, "drawable", context.packageName)
    }

    enum class QuestionSelectionType(val value: Int) {
        UNKNOWN(-1), NO(0), YES(1), CONTINUE(2);

        companion object {
            /**
             * true gives 1, false gives 0, and null on an existing question gives 2. A null
             * question gives -1.
             */
            fun fromQuestion(question: SHROnBoardingSkillQuestion?): Int {
                if (question?.isSelected == true) return YES.value
                if (question?.isSelected == false) return NO.value
                return when {
                    question != null && question.isSelected == null -> CONTINUE.value
                    else -> UNKNOWN.value
                }
            }

            /**
             * This never returns UNKNOWN or CONTINUE.
             */
            fun valueOf(answer: Boolean): QuestionSelectionType = when (answer) {
                true -> YES
                false -> NO
            }
        }
    }

    companion object {
        /**
         * These are the property-list keys that fromDictionary reads.
         */
        private const val kSHROnboardingSkillsQuestionIdKey = "id"
        private const val kSHROnboardingSkillsQuestionCategoryKey = "category"
        private const val kSHROnboardingSkillsQuestionBackgroundKey = "bg"
        private const val kSHROnboardingSkillsQuestionAnswersKey = "answers"
    }
}
