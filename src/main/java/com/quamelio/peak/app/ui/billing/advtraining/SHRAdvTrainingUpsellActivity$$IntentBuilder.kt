/*
 * Builds the Intent that opens SHRAdvTrainingUpsellActivity through a chain of steps. Each step's
 * return type forces the order advGame, ftue, moduleSource, then optional promo, then build. All
 * steps write into the outer builder's one bundler, and build copies it into the shared intent.
 */
package com.quamelio.peak.app.ui.billing.advtraining

import analytics.events.schema.enums.ModuleSource
import android.content.Context
import android.content.Intent
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import e.j.a.a.a_2
import p.e.B

open class `SHRAdvTrainingUpsellActivity$$IntentBuilder` {
    val intent: Intent
    val bundler: a_2

    constructor(context: Context) {
        bundler = a_2.a()
        intent = Intent(context, SHRAdvTrainingUpsellActivity::class.java)
    }

    fun advGame(advGame: SHRAdvGame): FtueStep {
        bundler.a("advGame", B.a(advGame))
        return FtueStep()
    }

    inner class FtueStep {
        fun ftue(ftue: Boolean): ModuleSourceStep {
            bundler.a("isFTUEStep", ftue)
            return ModuleSourceStep()
        }
    }

    inner class ModuleSourceStep {
        fun moduleSource(moduleSource: ModuleSource): PromoStep {
            bundler.a("moduleSource", moduleSource)
            return PromoStep()
        }
    }

    inner class PromoStep {
        fun promo(promo: Boolean): PromoStep {
            bundler.a("promo", promo)
            // Returning this rather than a new step lets build be called with or without promo.
            return this
        }

        fun build(): Intent {
            intent.putExtras(bundler.b())
            return intent
        }
    }
}
