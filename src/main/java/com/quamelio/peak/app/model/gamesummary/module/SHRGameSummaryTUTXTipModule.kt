/*
 * Defines a TUTX tip module whose visibility depends on the summary's game and the seasonal
 * campaign day.
 */
package com.quamelio.peak.app.model.gamesummary.module

import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType

class SHRGameSummaryTUTXTipModule(
    val campaignDay: Int
) : SHRBaseGameSummaryModule(SHRGameSummaryModuleType.TUTX_TIP, 10) {

    companion object {
        const val TUTX_GAME_ID = "TUTX"
    }

    /**
     * Elvis binds tighter than &&, so a null summary or null game id gives false; otherwise the id
     * must match TUTX, ignoring case, and campaignDay must be 0 or more.
     */
    override fun shouldShow(gameSummaryDTO: SHRGameSummaryDTO?): Boolean {
        return gameSummaryDTO?.gameId?.equals(
            other = TUTX_GAME_ID,
            ignoreCase = true
        ) ?: false && campaignDay >= 0
    }
}
