/*
 * Screen that shows a game's rank ladder. It reads the game from the intent extras under "GameKey"
 * and embeds RanksProgressionFragment in progress mode. Its toolbar is colored with the game's
 * category color.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranksnew

import actionbar.ToolbarHelper

import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory

import javax.inject.Inject

import parcel.ParcelHelper

class RanksProgressionActivity : SHRBaseActivity() {

    @Inject
    lateinit var gameColorHelper: SHRGameColorHelper

    @Inject
    lateinit var gameFactory: SHRGameFactory

    lateinit var toolbar: Toolbar

    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called after the default back handling.
        finish()
    }

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)

        setContentView(R.layout.activity_pregame_ranks_new)

        val intent = intent
        val localExtras = intent.extras
        // Both the extras and the parcel are required; the !! operators throw NullPointerException
        // when either is missing.
        val game = ParcelHelper.unwrap(localExtras!!.getParcelable<Parcelable>("GameKey")!!) as SHRGame
        val categoryId = game.categoryId
        // Passing false makes the fragment grey out ranks above the player's level and describe
        // the current rank.
        val fragment = RanksProgressionFragment.factory.newInstance(game, false)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.ranks_progression_fragment, fragment)
        transaction.commit()

        this.toolbar = findViewById(R.id.include_pregame_ranks_actionbar)

        val color = gameColorHelper.getCategoryColor(categoryId)
        val title = getString(R.string.gamerank_view_header_title)

        ToolbarHelper.setupToolbar(this, toolbar, title, color, true)
    }
}
