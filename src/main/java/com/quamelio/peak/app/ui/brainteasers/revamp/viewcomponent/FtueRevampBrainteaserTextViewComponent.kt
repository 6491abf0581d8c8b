/*
 * Binds a brainteaser question into a list row, spreading it over up to four text views whose
 * placement depends on the app language. bindViewHolder always writes the plain question text to
 * the top view, then picks a branch by language code. Japanese and Korean move the formatted,
 * lowercased highlighted fragment to a top view. Chinese also fills an extra bottom question line,
 * and every other language fills only the bottom highlighted view.
 */
package com.quamelio.peak.app.ui.brainteasers.revamp.viewcomponent

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.android.util.extensions.show
import com.quamelio.peak.common.android.util.extensions.toLowerCase
import com.quamelio.peak.data.brainteasers.types.BrainteaserContentType
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder
import java.util.Locale

class FtueRevampBrainteaserTextViewComponent(private val question: BrainteaserContentType.Question) :
    ListViewComponent<BrainteaserContentType.Question, FtueRevampBrainteaserTextViewComponent.ViewHolder> {
    /**
     * Computed once from the question's hashCode, so it follows however Question defines hashing.
     */
    override val id: Int = question.hashCode()

    override fun createViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: ViewHolder) {
        val context = viewHolder.itemView.context

        with(viewHolder) {
            questionTopTextView.text = question.text
            // Only the language code is compared, so regional variants of a language fall into the
            // same branch as the base language.
            when (LocaleHelper.getLanguage(context).language) {
                Locale.JAPANESE.language,
                Locale.KOREAN.language -> {
                    // Japanese and Korean show the highlighted text on the top line instead of the bottom one
                    highlightedBottomTextView.hide()
                    highlightedTopTextView.show()
                    // The part2 template is formatted with the highlighted text first, and then
                    // the whole resulting string is lowercased, template words included.
                    highlightedTopTextView.text = context.getString(R.string.ftue_revamp_brainteaser_bt_lng_question_part2, question.highlightedText).toLowerCase()
                }
                Locale.CHINESE.language -> {
                    // This is the only branch that makes questionBottomTextView visible; no branch
                    // hides it or highlightedTopTextView, so otherwise their visibility comes from
                    // the layout.
                    questionBottomTextView.show()
                    highlightedBottomTextView.text =
                        context.getString(R.string.ftue_revamp_brainteaser_bt_lng_question_part2, question.highlightedText).toLowerCase()
                    questionBottomTextView.text = context.getString(R.string.ftue_revamp_brainteaser_bt_lng_question_part3)
                }
                else -> {
                    // The remaining languages keep the layout's default visibility and only set
                    // the bottom highlighted line.
                    highlightedBottomTextView.text =
                        context.getString(R.string.ftue_revamp_brainteaser_bt_lng_question_part2, question.highlightedText).toLowerCase()
                }
            }
        }
    }

    override fun data(): BrainteaserContentType.Question = question

    override val layoutId: Int get() = R.layout.view_component_brainteaser_text

    /**
     * Each view is found with findViewById on first access and then cached by lazy for the life of
     * the holder.
     */
    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val questionTopTextView: TextView by lazy {
            return@lazy itemView.findViewById<TextView>(R.id.brainteaser_assessment_question_top_text)
        }

        val questionBottomTextView: TextView by lazy {
            return@lazy itemView.findViewById<TextView>(R.id.brainteaser_assessment_question_bottom_text)
        }

        val highlightedTopTextView: TextView by lazy {
            return@lazy itemView.findViewById<TextView>(R.id.brainteaser_assessment_question_highlighted_top_text)
        }

        val highlightedBottomTextView: TextView by lazy {
            return@lazy itemView.findViewById<TextView>(R.id.brainteaser_assessment_question_highlighted_bottom_text)
        }
    }
}
