/*
 * Copies intent extras into a SHRBasePregameActivity. gameSession is required and unwrapped from
 * its Parceler wrapper, throwing IllegalStateException if absent, while revealOrigin is set only
 * when present.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.graphics.Point
import android.os.Parcelable

import com.quamelio.peak.common.games.model.game.session.SHRGameSession

import com.f2prateek.dart.Dart

import org.parceler.Parcels

object SHRBasePregameActivityExtraInjector {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: SHRBasePregameActivity, source: Any) {
        val gameSession = finder.getExtra(source, "gameSession")
        if (gameSession == null) throw IllegalStateException("Required extra with key 'gameSession' for field 'gameSession' was not found. If this extra is optional add '@Nullable' annotation.")
        target.gameSession = Parcels.unwrap<SHRGameSession>(gameSession as Parcelable)
        val revealOrigin = finder.getExtra(source, "revealOrigin")
        // A missing extra leaves revealOrigin at its default of null.
        if (revealOrigin != null) target.revealOrigin = revealOrigin as Point
    }
}
