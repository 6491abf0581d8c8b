/*
 * Shows one yes/no skill question per category in a RecyclerView and reports each answer through
 * onQuestionAnswered. For every position the adapter looks up the category id in skillDefinitions.
 * A definition with dynamicUI gets a bare ConstraintLayout that DynamicFtueScreenInterpreter
 * fills. Any other category gets a fixed inflated layout whose image and texts come from resource
 * keys built from the lowercased id. Replacing either property redraws the whole list, and dynamic
 * items restart their Lottie animations whenever they are attached to the window.
 */
package com.quamelio.peak.app.ui.ftuev2.screens.questions

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicFtueScreenInterpreter
import com.quamelio.peak.app.ui.skills.engine.rules.ScienceFTUESkillType
import com.quamelio.peak.common.android.util.extensions.capitalize
import com.quamelio.peak.common.android.util.extensions.getString
import com.quamelio.peak.common.android.util.extensions.toLowerCase
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.ui.components.util.view.ViewUtils

import java.util.Locale

/**
 * Both holder kinds call onQuestionAnswered with the bound category, passing true for a yes answer
 * and false for a no answer.
 */
class SkillQuestionsAdapter(
    val context: Context,
    val onQuestionAnswered: (SHRCategory, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var categories: List<SHRCategory> = emptyList()
        set(value) {
            // The list is swapped before notifyDataSetChanged, so the redraw reads the new entries
            // and positions index into the current list.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Keyed by category id. A missing entry, or one whose dynamicUI is null, selects the static
     * layout.
     */
    var skillDefinitions: Map<String, DynamicScreenDefinition> = emptyMap()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        val category = categories[position]
        val definition = skillDefinitions[category.id]
        // For example, a category whose definition has dynamicUI gets VIEW_TYPE_SDUI (1), and a
        // category with no entry gets VIEW_TYPE_STATIC (0).
        return if (definition?.dynamicUI != null) VIEW_TYPE_SDUI else VIEW_TYPE_STATIC
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SDUI -> {
                // The container is created empty in code and only receives its components in
                // SduiSkillViewHolder.bind; MATCH_PARENT in both directions makes each dynamic
                // item as large as the list.
                val container = ConstraintLayout(context)
                container.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
                SduiSkillViewHolder(container, onQuestionAnswered)
            }
            else -> {
                // Passing parent with attachToRoot false gives the view the parent's layout params
                // and leaves attaching to the RecyclerView.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_skills_questions, parent, false)
                SkillQuestionViewHolder(view, onQuestionAnswered)
            }
        }
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categories[position]
        when (holder) {
            is SduiSkillViewHolder -> {
                // The non-null assertion depends on the same lookup in getItemViewType having
                // found a definition, because only then is an SduiSkillViewHolder created.
                val definition = skillDefinitions[category.id]!!
                holder.bind(category, definition)
            }
            is SkillQuestionViewHolder -> {
                holder.bindCategory(category)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SduiSkillViewHolder) {
            // Each time a dynamic item comes back on screen, every Lottie view inside it is
            // cancelled and played again.
            holder.resumeLottieAnimations()
        }
    }

    class SduiSkillViewHolder(
        private val root: ConstraintLayout,
        private val onQuestionAnswered: (SHRCategory, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(root), DynamicFtueScreenInterpreter.ComponentInteractionListener {

        /**
         * Stays null until the first bind, and onComponentAction ignores every action while it is
         * null.
         */
        private var currentCategory: SHRCategory? = null

        fun bind(category: SHRCategory, definition: DynamicScreenDefinition) {
            currentCategory = category
            // Clears the components of whatever category this recycled holder showed before, so
            // the new render starts from an empty container.
            root.removeAllViews()
            val interpreter = DynamicFtueScreenInterpreter(
                root,
                definition,
                { }
            )
            // Routes actions from the rendered components back to onComponentAction on this
            // holder.
            interpreter.componentListener = this
            interpreter.render()
        }

        fun resumeLottieAnimations() {
            resumeLottieAnimationsRecursive(root)
        }

        /**
         * Walks the view tree depth first. A Lottie view is restarted and its children are not
         * searched, and any other non-group view is skipped.
         */
        private fun resumeLottieAnimationsRecursive(view: android.view.View) {
            if (view is LottieAnimationView) {
                view.cancelAnimation()
                view.playAnimation()
            } else if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    resumeLottieAnimationsRecursive(view.getChildAt(i))
                }
            }
        }

        // Actions whose name contains "yes" or "no" answer the current question
        override fun onComponentAction(actionName: String): Boolean {
            val category = currentCategory ?: return false
            // Matching is by substring and "yes" is tested first, so a name containing both words
            // counts as yes. A name such as "none" also contains "no" and counts as a negative
            // answer.
            if (actionName.contains("yes")) {
                onQuestionAnswered(category, true)
                return true
            }
            if (actionName.contains("no")) {
                onQuestionAnswered(category, false)
                return true
            }
            // Returns false for any action that matches neither word, which marks it as not
            // handled here.
            return false
        }
    }

    class SkillQuestionViewHolder(
        itemView: View,
        val onQuestionAnswered: (SHRCategory, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private companion object {
            /**
             * The %s is the lowercased category id and the %d is a highlight index starting at 1.
             * For id "CA_ME" this yields "science_ftue_skills_ca_me_title" and
             * "skill2_ca_me_description_highlight_1".
             */
            const val TITLE_STRING_FORMAT = "science_ftue_skills_%s_title"
            const val DESCRIPTION_STRING_FORMAT = "skill2_%s_description"
            const val QUESTION_STRING_FORMAT = "skill2_%s_question"
            const val DESCRIPTION_HIGHLIGHT_STRING_FORMAT = "skill2_%s_description_highlight_%d"
        }

        private val ivImage = itemView.findViewById<ImageView>(R.id.iv_skills)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        private val tvDescription = itemView.findViewById<TextView>(R.id.tv_description)
        private val tvQuestion = itemView.findViewById<TextView>(R.id.tv_question)
        private val btnNegative = itemView.findViewById<Button>(R.id.btn_negative)
        private val btnPositive = itemView.findViewById<Button>(R.id.btn_positive)

        fun bindCategory(category: SHRCategory) {
            setImage(category)
            setTexts(category)
            configureButtons(category)
        }

        private fun setImage(category: SHRCategory) {
            // The id is lowercased before the lookup, and any type not listed below falls back to
            // ic_hello_happiness.
            val skillType = ScienceFTUESkillType.getSkillType(category.id.toLowerCase())
            val image = when (skillType) {
                ScienceFTUESkillType.CA_ME -> R.drawable.ic_games_to_remember
                ScienceFTUESkillType.CA_LA -> R.drawable.ic_more_than_words
                ScienceFTUESkillType.CA_PS -> R.drawable.ic_problem_solving
                ScienceFTUESkillType.CA_FO -> R.drawable.ic_get_focused
                ScienceFTUESkillType.CA_MA -> R.drawable.ic_shifting_gears
                else -> R.drawable.ic_hello_happiness
            }
            ivImage.setImageResource(image)
        }

        private fun configureButtons(category: SHRCategory) {
            // The label is lowercased and then passed through capitalize, so its casing does not
            // depend on how the resource is written.
            btnPositive.text = btnPositive.context.getString(R.string.skill_answer_yes).toLowerCase().capitalize()
            // Each bind replaces the click listener, so a recycled holder reports the category it
            // currently shows.
            btnPositive.setOnClickListener {
                onQuestionAnswered(category, true)
            }

            btnNegative.text = btnNegative.context.getString(R.string.skill_answer_no).toLowerCase().capitalize()
            btnNegative.setOnClickListener {
                onQuestionAnswered(category, false)
            }
        }

        private fun setTexts(category: SHRCategory) {
            itemView.context?.let { context ->
                val categoryId = category.id.lowercase(Locale.ENGLISH)

                val titleStringKey = String.format(Locale.ENGLISH, TITLE_STRING_FORMAT, categoryId)
                tvTitle.text = context.getString(titleStringKey).toLowerCase().capitalize()

                tvDescription.text = getSpannedDescription(context, categoryId)

                val questionStringKey = String.format(Locale.ENGLISH, QUESTION_STRING_FORMAT, categoryId)
                tvQuestion.text = context.getString(questionStringKey)
            }
        }

        private fun getSpannedDescription(context: Context, category: String): Spanned {
            // Highlights are read first because they serve both as format arguments to the
            // description and as the substrings to style afterwards.
            val boldSubStrings = getHighlightedSubStrings(context, category)
            val descriptionStringKey = String.format(Locale.ENGLISH, DESCRIPTION_STRING_FORMAT, category)
            val description = context.getString(descriptionStringKey, *boldSubStrings)
            val spannedDescription = SpannableString(description)
            // Each highlight text is styled in the peak_grey_1 colour with the font_gotham_bold
            // font through ViewUtils.highlightSubString.
            for (boldString in boldSubStrings) {
                ViewUtils.highlightSubString(
                    context,
                    spannedDescription,
                    boldString,
                    ContextCompat.getColor(context, R.color.peak_grey_1),
                    R.string.font_gotham_bold
                )
            }
            return spannedDescription
        }

        // Reads numbered highlight strings until one is missing or empty
        private fun getHighlightedSubStrings(context: Context, category: String): Array<String> {
            val results = arrayListOf<String>()
            do {

                // The index is results.size + 1, so keys are tried as _1, _2 and so on. If _1 and
                // _2 exist and _3 is missing, the NotFoundException yields an empty string, the
                // loop stops, and two entries are returned.
                val resourceKey = String.format(Locale.ENGLISH, DESCRIPTION_HIGHLIGHT_STRING_FORMAT, category, results.size + 1)
                val boldString = try {
                    context.getString(resourceKey)
                } catch (e: Resources.NotFoundException) {
                    ""
                }
                if (boldString.isNotEmpty())
                    results.add(boldString)

            } while (boldString.isNotEmpty())
            // When not even _1 exists, the array is empty and the description is formatted with no
            // arguments.
            return results.toTypedArray()
        }

    }

    private companion object {
        /**
         * These values only need to differ from each other, because getItemViewType and
         * onCreateViewHolder compare against them.
         */
        const val VIEW_TYPE_STATIC = 0
        const val VIEW_TYPE_SDUI = 1
    }
}
