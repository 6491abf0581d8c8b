/*
 * Copies launch extras into a SHRAdvTrainingUpsellActivity. It first runs the base billing
 * activity's injector, then sets promo, advGame and moduleSource from the value finder.a returns
 * for each key. promo is optional, so a null result keeps the field's default. A null advGame or
 * moduleSource throws IllegalStateException, and no field after it is set.
 */
package com.quamelio.peak.app.ui.billing.advtraining

import analytics.events.schema.enums.ModuleSource
import android.os.Parcelable
import com.quamelio.peak.app.ui.billing.`SHRBaseBillingActivity$$ExtraInjector`
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import e.j.a.e_2
import p.e.B

open class `SHRAdvTrainingUpsellActivity$$ExtraInjector` {
    companion object {
        @JvmStatic fun inject(finder: e_2.a_2, target: SHRAdvTrainingUpsellActivity, source: Any) {
            `SHRBaseBillingActivity$$ExtraInjector`.inject(finder, target, source)
            run {
                val extra = finder.a(source, "promo")
                // The cast throws ClassCastException if the extra is present but is not a Boolean.
                if (extra != null) target.promo = extra as kotlin.Boolean
            }
            run {
                val extra = finder.a(source, "advGame")
                if (extra == null) throw IllegalStateException("Required extra with key 'advGame' for field 'advGame' was not found. If this extra is optional add '@Nullable' annotation.")
                target.advGame = B.a(extra as Parcelable) as SHRAdvGame
            }
            run {
                val extra = finder.a(source, "moduleSource")
                if (extra == null) throw IllegalStateException("Required extra with key 'moduleSource' for field 'moduleSource' was not found. If this extra is optional add '@Nullable' annotation.")
                target.moduleSource = extra as ModuleSource
            }
        }
    }
}
