/*
 * Shows one of a fixed cycle of tips after a game, chosen from the module's campaign day, with a
 * counter, a title, an intro and an expandable description. Text for the chosen tip is fetched by
 * building resource names from its number. A read-more label toggles the description and switches
 * between read-more and read-less wording through the expand listener.
 */
package com.quamelio.peak.app.ui.gamesummary.module.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryTUTXTipModule
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.typeface.view.ExpandableTextViewWithFont

class SHRGameSummaryTUTXTipModuleViewHolder(itemView: View, colorPrefix: String) : SHRBaseGameSummaryModuleViewHolder(itemView,
                                                                                                                       colorPrefix) {
    companion object {

        /**
         * Length of the tip cycle, and the total shown in the counter.
         */
        private const val NB_OF_TIPS = 17
    }
    private val tipsCounterTextView: TextView
    private val titleTextView: TextView
    private val introTextView: TextView
    private val descTextView: ExpandableTextViewWithFont
    private val readMoreTextView: TextView

    init {
        tipsCounterTextView = itemView.findViewById(R.id.game_summary_tutx_tip_counter_textview)
        titleTextView = itemView.findViewById(R.id.game_summary_tutx_tip_title_textview)
        introTextView = itemView.findViewById(R.id.game_summary_tutx_tip_intro_textview)
        descTextView = itemView.findViewById(R.id.game_summary_tutx_tip_description_expandabletextview)
        readMoreTextView = itemView.findViewById(R.id.game_summary_tutx_tip_readmore_textview)
    }

    override fun setContent(gameSummaryModule: SHRBaseGameSummaryModule?) {
        if (gameSummaryModule != null && gameSummaryModule is SHRGameSummaryTUTXTipModule) {

            val context :Context = titleTextView.context
            // tips cycle over the campaign days, numbered from 1
            val tipNb =  (gameSummaryModule.campaignDay % NB_OF_TIPS) + 1

            // For example, day 20 gives tip 4, which is passed together with 17 into the counter
            // template.
            tipsCounterTextView.text =
                    ResUtils.getStringResource(context,
                                               R.string.tutx_postgame_tips_counter_template,
                                               tipNb,
                                               NB_OF_TIPS)

            // Names are built from the tip number, so tip 4 reads
            // "campaign_tutx_postgame_tip_4_title"; the intro and description follow the same
            // pattern.
            titleTextView.text = ResUtils.getStringResource(context,
                                                            "campaign_tutx_postgame_tip_" + tipNb + "_title")

            introTextView.text = ResUtils.getStringResource(context,
                                                            "campaign_tutx_postgame_tip_" + tipNb + "_intro")


            descTextView.text = ResUtils.getStringResource(context,
                                                            "campaign_tutx_postgame_tip_" + tipNb + "_description")

            // The listener and click handler are set anew on every bind, replacing those of the
            // previous module.
            descTextView.setOnExpandListener(object : ExpandableTextViewWithFont.OnExpandListener {
                override fun onExpand() {
                    readMoreTextView.text = ResUtils.getStringResource(context, R.string.read_less)

                }

                override fun onCollapse() {
                    readMoreTextView.text = ResUtils.getStringResource(context, R.string.read_more)

                }
            })

            // The click only toggles; the label text changes through the expand listener above.
            readMoreTextView.setOnClickListener{
                descTextView.toggle()
            }



        }
    }
}
