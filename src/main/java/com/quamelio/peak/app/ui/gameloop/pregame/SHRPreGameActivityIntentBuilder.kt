/*
 * Assembles the Intent that opens SHRPreGameActivity: gameSession must be set first and is wrapped
 * by Parcels under the "gameSession" key, and only the returned inner builder allows an optional
 * "revealOrigin" point and build.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.content.Context
import android.content.Intent
import android.graphics.Point

import com.quamelio.peak.common.games.model.game.session.SHRGameSession

import com.f2prateek.dart.henson.Bundler

import org.parceler.Parcels

public open class `SHRPreGameActivity$$IntentBuilder`(context: Context) {

    @JvmField
    var intent = Intent(context, SHRPreGameActivity::class.java)
    @JvmField
    var bundler: Bundler = Bundler.create()

    fun gameSession(gameSession: SHRGameSession): RevealOriginBuilder {
        bundler.put("gameSession", Parcels.wrap(gameSession))

        return RevealOriginBuilder()
    }

    inner class RevealOriginBuilder {

        fun revealOrigin(point: Point): RevealOriginBuilder {
            bundler.put("revealOrigin", point)

            return this
        }

        /**
         * Copies the collected extras into the shared intent and returns that intent.
         */
        fun build(): Intent {
            intent.putExtras(bundler.get())

            return intent
        }
    }

}
