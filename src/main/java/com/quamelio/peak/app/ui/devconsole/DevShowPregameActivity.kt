/*
 * Builds a launch Intent for the pregame screen, packing a game session and an optional reveal
 * origin point into its extras.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle

import com.quamelio.peak.app.ui.gameloop.pregame.PreGameActivity
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

import kotlin.jvm.JvmStatic

class DevShowPregameActivity : PreGameActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context, gameSession: SHRGameSession, revealOrigin: Point?): Intent {
            val intent = Intent(context, PreGameActivity::class.java)
            val extras = Bundle()
            // The session is wrapped with ParcelableUtils.toParcel and stored under
            // "gameSessionKey", so the receiving screen must read that same key.
            extras.putParcelable("gameSessionKey", ParcelableUtils.toParcel(gameSession))

            // A null origin leaves "revealOriginKey" out of the extras entirely, rather than
            // storing a null value.
            if (revealOrigin != null) {
                extras.putParcelable("revealOriginKey", ParcelableUtils.toParcel(revealOrigin))
            }

            intent.putExtras(extras)
            return intent
        }
    }
}
