/*
 * Game summary screen for the developer console whose loadModules builds every module the factory
 * can produce from the session's summary data and hands them to the adapter.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent

import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO
import com.quamelio.peak.app.model.gamesummary.module.factory.SHRGameSummaryModuleFactory
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class DevGameSummaryActivity : GameSummaryActivity() {

    @Inject
    lateinit var gameSummaryModuleFactory: SHRGameSummaryModuleFactory

    override fun loadModules() {
        val gameSummaryDTO: SHRGameSummaryDTO = gameSummaryEngine.buildGameSummaryDTO(gameSession)
        val modules = gameSummaryModuleFactory
                .buildAll(this, gameSummaryDTO, gameSession)
        // The adapter is nullable; if it is not set yet, the built modules are dropped without
        // error.
        modulesAdapter?.setModules(modules)
        modulesAdapter?.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, gameSession: SHRGameSession): Intent {
            val intent = Intent(context, DevGameSummaryActivity::class.java)
            // The session travels in its parcel form under the key ExtraGameSession.
            intent.putExtra("ExtraGameSession", ParcelableUtils.toParcel(gameSession))
            return intent
        }
    }
}
