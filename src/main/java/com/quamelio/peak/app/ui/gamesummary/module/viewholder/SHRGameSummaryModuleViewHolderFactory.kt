/*
 * Maps game summary modules to layouts, and layouts back to view holders. The layout resource id
 * doubles as the adapter view type, so the result of getModuleLayoutId is what buildViewHolder
 * later matches on. Only the coach and tip holders read the user's gender, and only the rating
 * holder gets the coroutine scope.
 */
package com.quamelio.peak.app.ui.gamesummary.module.viewholder

import android.view.View

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType
import com.quamelio.peak.app.model.user.service.IUserService

import kotlinx.coroutines.CoroutineScope

object SHRGameSummaryModuleViewHolderFactory {

    /**
     * Each id both names a layout and selects a holder in buildViewHolder; SCORE_MODULE_TYPE is
     * the only one readable outside this object.
     */
    private val COACH_MODULE_TYPE = R.layout.game_summary_coach_module
    val SCORE_MODULE_TYPE = R.layout.game_summary_score_module
    private val INSIGHT_MODULE_TYPE = R.layout.game_summary_insight_module
    private val TIP_MODULE_TYPE = R.layout.game_summary_tip_module
    private val RATING_MODULE_TYPE = R.layout.game_summary_rating_module
    private val TUTX_TIP_MODULE_TYPE = R.layout.game_summary_tutx_tip_module
    private val UNKNOWN_MODULE_TYPE = R.layout.game_summary_unknown_module

    /**
     * Null modules and types not listed below fall back to the unknown layout.
     */
    fun getModuleLayoutId(gameSummaryModule: SHRBaseGameSummaryModule?): Int {
        if (gameSummaryModule == null) {
            return UNKNOWN_MODULE_TYPE

        } else {
            return when (gameSummaryModule.type) {
                // Intro and follow-up modules share the coach layout, and therefore the coach
                // holder.
                SHRGameSummaryModuleType.INTRO, SHRGameSummaryModuleType.FOLLOW_UP -> COACH_MODULE_TYPE
                SHRGameSummaryModuleType.SCORE -> SCORE_MODULE_TYPE
                SHRGameSummaryModuleType.INSIGHT -> INSIGHT_MODULE_TYPE
                SHRGameSummaryModuleType.TIP -> TIP_MODULE_TYPE
                SHRGameSummaryModuleType.RATING -> RATING_MODULE_TYPE
                SHRGameSummaryModuleType.TUTX_TIP -> TUTX_TIP_MODULE_TYPE
                else -> {
                    UNKNOWN_MODULE_TYPE
                }
            }
        }

    }

    /**
     * viewType is expected to come from getModuleLayoutId; any other value, as well as the unknown
     * layout, yields the unknown holder.
     */
    fun buildViewHolder(v: View,
                        coroutineScope: CoroutineScope,
                        viewType: Int,
                        colorPrefix: String,
                        userService: IUserService): SHRBaseGameSummaryModuleViewHolder {

        return when (viewType) {
            COACH_MODULE_TYPE -> SHRGameSummaryCoachModuleViewHolder(v, colorPrefix, userService.getUserGender())
            SCORE_MODULE_TYPE -> SHRGameSummaryScoreModuleViewHolder(v, colorPrefix)
            INSIGHT_MODULE_TYPE -> SHRGameSummaryInsightModuleViewHolder(v, colorPrefix)
            TIP_MODULE_TYPE -> SHRGameSummaryTipModuleViewHolder(v, colorPrefix, userService.getUserGender())
            RATING_MODULE_TYPE -> GameSummaryRatingModuleViewHolder(v, coroutineScope, colorPrefix)
            TUTX_TIP_MODULE_TYPE -> SHRGameSummaryTUTXTipModuleViewHolder (v, colorPrefix)
            else -> SHRGameSummaryUnknownModuleViewHolder(v, colorPrefix)
        }
    }
}
