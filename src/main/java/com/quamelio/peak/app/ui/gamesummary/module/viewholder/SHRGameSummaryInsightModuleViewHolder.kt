/*
 * Shows an insight card: a title, a visualisation inflated once into a view stub, and a sentence
 * that joins the module's value and unit with a band-specific quantile phrase, both highlighted in
 * the module's colour. setContent drives the whole flow: selectQuantileString picks the phrase
 * from the quantile band, and formatValueAndUnit builds the value text, returning null when there
 * is none. String and colour resources are looked up by name, built from fixed prefixes plus the
 * module's suffixes and the holder's colorPrefix.
 */
package com.quamelio.peak.app.ui.gamesummary.module.viewholder

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryInsightModule
import com.quamelio.peak.app.ui.gamesummary.insight.SHRGameSummaryInsightVisualisationFactory
import com.quamelio.peak.common.android.util.location.LocationUtils
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.util.view.ViewUtils

class SHRGameSummaryInsightModuleViewHolder(itemView: View, colorPrefix: String) : SHRBaseGameSummaryModuleViewHolder(itemView, colorPrefix) {

    companion object {

        /**
         * Band limits for selectQuantileString, each tested with < in rising order: 0 alone gives
         * no phrase; 1–9, 10–44, 45–54, 55–89 and 90–99 each pick their own string; and 100 or
         * more picks the fixed top string. A negative quantile falls into the first band.
         */
        private const val QUANTILE_0 = 0
        private const val QUANTILE_10 = 10
        private const val QUANTILE_45 = 45
        private const val QUANTILE_55 = 55
        private const val QUANTILE_90 = 90
        private const val QUANTILE_100 = 100

        /**
         * Prefixes are joined with module suffixes to form resource names, e.g. a suffix "speed"
         * gives "gameinsight_title_speed".
         */
        private const val TITLE_STRING_RES_PREFIX = "gameinsight_title_"
        private const  val UNIT_STRING_RES_PREFIX = "gameinsight_unit_"
        private const val CONTENT_STRING_RES_PREFIX = "gameinsight_"
    }

    private val visualisationViewStub: ViewStub
    private val titleTextView: TextView = itemView.findViewById(R.id.game_summary_include_card_title_textview)
    private val contentTextView: TextView = itemView.findViewById(R.id.game_summary_include_card_content_textview)
    /**
     * When the view has no context, setContent does nothing at all.
     */
    private val context: Context? = itemView.context

    init {
        visualisationViewStub = itemView.findViewById(R.id.game_summary_insight_module_visualisation_viewstub)
    }

    override fun setContent(gameSummaryModule: SHRBaseGameSummaryModule?) {
        if (context != null
            && gameSummaryModule != null
            && gameSummaryModule is SHRGameSummaryInsightModule) {

            titleTextView.text = ResUtils.getStringResource(context, TITLE_STRING_RES_PREFIX + gameSummaryModule.stringsIdSuffix)

            //set the layout only if it's not been set already
            if (visualisationViewStub.layoutResource == 0) {
                // The stub is left alone once its layoutResource is non-zero, so a recycled holder
                // keeps the visualisation built for the first module it showed.
                SHRGameSummaryInsightVisualisationFactory.buildInsightVisualisation(visualisationViewStub,
                                                                                    gameSummaryModule,
                                                                                    colorPrefix)
            }

            val quantile = gameSummaryModule.quantile

            // The doubled percent sign yields a literal one, so quantile 37 becomes "37%"; this
            // same text is highlighted later.
            val quantileValueString = String.format(LocationUtils.getDefaultLocale(),
                                                    "%d%%",
                                                    quantile)

            // This is computed before the value check, so on the early returns below the title is
            // already set while contentTextView keeps its earlier text.
            val quantileString = selectQuantileString(context, quantile, quantileValueString)

            val formattedValue = formatValueAndUnit(context, gameSummaryModule)

            //nothing is displayed if the value is null or empty
            if (formattedValue == null) {
                return
            }
            else if (formattedValue.isEmpty()) {
                return
            }

            // The content resource receives the formatted value as its format argument.
            val unitValueString = ResUtils.getStringResource(context.packageName,
                                                             CONTENT_STRING_RES_PREFIX + gameSummaryModule.stringsIdSuffix,
                                                             context,
                                                             formattedValue)
            // For quantile 0 the phrase is empty, which leaves the sentence with a trailing space.
            val contentString = String.format(LocationUtils.getDefaultLocale(),
                                              "%s %s",
                                              unitValueString,
                                              quantileString)

            val string = SpannableString(contentString)

            // getIdentifier returns 0 when no colour named "<colorPrefix>_default" exists, which
            // selects the fallback colour below.
            val colorResId = context.resources.getIdentifier(colorPrefix + "_default",
                                                             "color",
                                                             context.packageName)

            val color = if (colorResId != 0) {
                ContextCompat.getColor(context, colorResId)
            } else {
                ContextCompat.getColor(context, R.color.peak_blue_default)
            }

            ViewUtils.highlightSubString(context, string, formattedValue, color)
            ViewUtils.highlightSubString(context, string, quantileValueString, color)

            contentTextView.text = string
        }
    }

    /**
     * Each lookup is forced non-null with !!, so a null from ResUtils throws here.
     */
    private fun selectQuantileString(context: Context, quantile: Int, quantileValueString: String): String =
            when {
                quantile == QUANTILE_0 -> ""
                quantile < QUANTILE_10 -> ResUtils.getStringResource(context, R.string.gameinsight_quantile_01_10, quantileValueString)!!
                quantile < QUANTILE_45 -> ResUtils.getStringResource(context, R.string.gameinsight_quantile_10_45, quantileValueString)!!
                quantile < QUANTILE_55 -> ResUtils.getStringResource(context, R.string.gameinsight_quantile_45_55, quantileValueString)!!
                quantile < QUANTILE_90 -> ResUtils.getStringResource(context, R.string.gameinsight_quantile_55_90, quantileValueString)!!
                quantile < QUANTILE_100 -> ResUtils.getStringResource(context, R.string.gameinsight_quantile_90_99, quantileValueString)!!
                else -> ResUtils.getStringResource(context, R.string.gameinsight_quantile_100)!!
            }

    /**
     * Returns null only when the module has no formatted value. With a unit suffix, the value goes
     * through a plural resource chosen by the module's quantity; otherwise it is returned bare.
     */
    private fun formatValueAndUnit(context: Context, insightModule: SHRGameSummaryInsightModule): String? {
        val formattedValue = insightModule.formattedValue
        val unitStringSuffix = insightModule.unitStringSuffix

        if (formattedValue != null) {
            if (unitStringSuffix != null) {
                return ResUtils.getQuantityStringResource(context,
                                                          UNIT_STRING_RES_PREFIX + unitStringSuffix,
                                                          insightModule.quantity,
                                                          formattedValue)
            } else {
                return formattedValue
            }
        }

        return null
    }
}
