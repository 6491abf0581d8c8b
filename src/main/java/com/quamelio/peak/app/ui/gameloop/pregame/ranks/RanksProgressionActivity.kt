/*
 * Shows the rank progression screen for a single game that arrives in the launching intent.
 * getIntent wraps the game as a parcel under GAME_KEY, and onCreate unwraps it. onCreate then adds
 * a RanksProgressionFragment for that game and tints the toolbar. The tint is the category color,
 * or a dark game color for seasonal games. Back presses pass through a callback that runs the
 * default back handling and then finishes the activity.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.seasonal.isSeasonalGame
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class RanksProgressionActivity : SHRBaseActivity() {

    companion object {

        private const val GAME_KEY = "GameKey"

        @JvmStatic
        fun getIntent(context: Context?, game: SHRGame): Intent {
            return Intent(context, RanksProgressionActivity::class.java).apply {
                putExtra(GAME_KEY, ParcelableUtils.toParcel(game))
            }
        }
    }

    @Inject
    lateinit var gameFactory: SHRGameFactory

    @Inject
    lateinit var gameColorHelper: SHRGameColorHelper

    private lateinit var toolbar: Toolbar

    /**
     * Registered in onCreate, so back presses reach this callback before the default handling.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback is disabled before re-dispatching so the dispatcher skips it and runs
            // the next handler instead of calling back into this one. It is enabled again
            // afterwards so the next back press is routed here again.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        setContentView(R.layout.activity_pregame_ranks_new)
        // Each !! here and below throws if the intent lacks extras, the game parcel, or a category
        // id on the game, so the activity must be started through getIntent with a game that has a
        // category.
        val bundle = intent.extras!!
        val game = ParcelableUtils.unwrapParcel<SHRGame>(bundle.getParcelable<Parcelable>(GAME_KEY)!!)
        val categoryId = game.categoryId

        val fragmentManager = supportFragmentManager
        fragmentManager
            .beginTransaction()
            .add(R.id.ranks_progression_fragment, RanksProgressionFragment.newInstance(game))
            .commit()

        toolbar = findViewById(R.id.include_pregame_ranks_actionbar)
        val rank_linear_layout = findViewById<View>(R.id.rank_linear_layout)
        // Must run after toolbar is assigned, because setupView reads the lateinit field.
        setupView(categoryId!!, game)
        setupWindowInsets(toolbar, rank_linear_layout)
    }

    private fun setupView(gameCategoryId: String, game: SHRGame) {
        var colorRes = gameColorHelper.getCategoryColor(gameCategoryId)

        // A seasonal game replaces the category color with the game's dark color, so category
        // alone does not decide the tint.
        if (isSeasonalGame(game.getIdentifier()!!)) {
            colorRes = gameColorHelper.getDarkColor(this, game)
        }

        ActionBarUtils.setRegularTextActionBar(this, toolbar, getString(R.string.gamerank_view_header_title), colorRes, true)
    }
}
