/*
 * Displays a caption row followed by one card per category goal, where each card has a seek bar
 * for choosing a goal score. setData fills a mixed list of SHRCategoryGoal objects and Int string
 * resource ids. getItemViewType picks the row kind from each item's runtime type, and
 * onBindViewHolder fills the matching holder. When the user moves a seek bar, the value is raised
 * to at least the current score and passed through SetPBSGoalsService.calculateNextGoalValue. The
 * result is then written back to the bar and label and reported to the listener, if one was set.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.statistic.pbs.goal.SHRCategoryGoal
import com.quamelio.peak.app.model.statistic.pbs.goal.SetPBSGoalsService

import java.util.Locale

class EditPBSGoalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val VIEW_TYPE_CATEGORY_CARD = 0
        private val VIEW_TYPE_CAPTION = 1
    }

    /**
     * Holds two kinds of items: SHRCategoryGoal objects for cards and Int string resource ids for
     * captions, so every lookup checks or casts the runtime type.
     */
    private val items: ArrayList<Any> = arrayListOf()
    private var mListener: OnGoalChangedListener? = null

    interface OnGoalChangedListener {
        fun onGoalChanged(goal: SHRCategoryGoal, value: Int)
    }

    fun setData(categories: List<SHRCategoryGoal>) {
        items.clear()
        items.addAll(categories)
        // Runs after the categories are added, so the caption goes in at index 0 and shifts them
        // down by one; with three categories the list holds four items, the caption at 0 and the
        // cards at 1 to 3.
        items.addCaptions()
        // The whole list is replaced, so every row is rebound rather than notifying individual
        // position changes.
        notifyDataSetChanged()
    }

    private fun ArrayList<Any>.addCaptions() {
        add(0, R.string.pbs_goal_set_categories_score_caption)
    }

    fun setOnGoalChangedListener(listener: OnGoalChangedListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_CATEGORY_CARD) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_set_goal_category, parent, false)
            CategoryViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.include_item_set_goal_title, parent, false)
            CaptionViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not an SHRCategoryGoal, including the Int caption id, is shown as a
        // caption row.
        return if (items[position] !is SHRCategoryGoal) {
            VIEW_TYPE_CAPTION
        } else {
            VIEW_TYPE_CATEGORY_CARD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val res = holder.itemView.resources

        when (holder.itemViewType) {
            VIEW_TYPE_CATEGORY_CARD -> {
                val categoryHolder = holder as CategoryViewHolder
                val item = items[position] as SHRCategoryGoal

                categoryHolder.nameTextView.setText(item.nameRes)
                categoryHolder.nameTextView.setTextColor(item.color)

                val currentScoreLabel = categoryHolder.currentScoreTextView.resources.getString(R.string.set_goals_current_score_label)
                categoryHolder.currentScoreTextView.text = String.format(Locale.getDefault(), currentScoreLabel, item.currentScore)

                categoryHolder.valueTextView.text = item.goalScore.toString()
                categoryHolder.targetLabelTextView.setTextColor(item.colorDark)
                categoryHolder.targetLayout.setBackgroundColor(item.color)

                // A new change listener is attached on every bind, so a recycled seek bar reports
                // only for the item now bound to it, which the closure captures.
                with(categoryHolder.seekBar) {
                    // Max is set before progress so the new progress is not clipped by a smaller
                    // max left over from an earlier bind.
                    max = item.maxValue
                    progress = item.goalScore
                    progressDrawable.setColorFilter(item.color, PorterDuff.Mode.SRC_ATOP);
                    // mutate() gives this thumb its own drawable state, so the tint does not
                    // spread to other seek bars that share the same drawable resource.
                    thumb.mutate().setColorFilter(item.color, PorterDuff.Mode.SRC_ATOP);
                    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                        }

                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                            // Setting seekBar.progress below calls back here with fromUser false,
                            // so this check stops that write from being handled again.
                            if (fromUser) {
                                // The goal can't be set below the current score
                                val seekProgress: Int = if (progress < item.currentScore) {
                                    item.currentScore
                                } else {
                                    progress
                                }
                                // With a current score of 40, a drag to 30 is first raised to 40,
                                // and the value this call returns is what the bar, label and
                                // listener receive.
                                val value = SetPBSGoalsService.calculateNextGoalValue(item.currentScore, seekProgress)
                                seekBar.progress = value
                                categoryHolder.valueTextView.text = value.toString()
                                mListener?.onGoalChanged(item, value)
                            }
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                        }
                    })
                }
            }

            VIEW_TYPE_CAPTION -> {
                // Null when the item at this position is not an Int, in which case the caption
                // view keeps whatever text it already had.
                val captionRes = getCaptionResIdByPosition(position)
                if (captionRes != null) {
                    with(holder as CaptionViewHolder) {
                        captionTextView.text = captionTextView.resources.getString(captionRes)
                    }
                }
            }
        }
    }

    private fun getCaptionResIdByPosition(position: Int): Int? {
        return if (items[position] is Int) {
            items[position] as Int
        } else {
            null
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up its child views once when the holder is created, so each bind can reuse them.
     */
    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTextView: TextView = view.findViewById(R.id.set_goal_category_name) as TextView
        var currentScoreTextView: TextView = view.findViewById(R.id.set_goal_current_score) as TextView
        var valueTextView: TextView = view.findViewById(R.id.set_goal_category_value) as TextView
        var targetLabelTextView: TextView = view.findViewById(R.id.set_goal_target_label) as TextView
        var targetLayout: View = view.findViewById(R.id.set_goal_item_frame1) as View
        var seekBar: SeekBar = view.findViewById(R.id.set_goal_seek_bar) as SeekBar
    }

    inner class CaptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var captionTextView: TextView = view.findViewById(R.id.item_edit_pbs_goal_caption) as TextView
    }
}
