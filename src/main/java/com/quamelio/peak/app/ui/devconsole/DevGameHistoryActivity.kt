/*
 * Developer screen listing every stored game history entry with its score count, plus a button
 * that asks the game factory to reload all games. The list is rebuilt from the statistics service
 * in onCreate and again on each onResume. Entries recorded while the screen was in the background
 * therefore appear on return.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.devconsole.SHRDevGameHistoryAdapter
import com.quamelio.peak.app.model.devconsole.TextScriptItem
import com.quamelio.peak.app.model.statistic.IStatisticsService
import com.quamelio.peak.common.games.model.game.SHRGameFactory

import javax.inject.Inject

class DevGameHistoryActivity : SHRDevBaseActivity(), View.OnClickListener {

    @Inject
    lateinit var statisticsService: IStatisticsService


    @Inject
    lateinit var gameFactory: SHRGameFactory

    @JvmField
    @BindView(R.id.dev_game_history_total)
    var totalGames: TextView? = null

    @JvmField
    @BindView(R.id.btn_reload_all_games)
    var btnReloadAll: Button? = null

    /**
     * Created once in onCreate; setupAdapter replaces its whole list on every rebuild.
     */
    private var adapter: SHRDevGameHistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_game_history)
        val listView = findViewById<RecyclerView>(R.id.dev_game_history_recyclerview)
        adapter = SHRDevGameHistoryAdapter()
        listView.adapter = adapter
        listView.layoutManager = LinearLayoutManager(this)
        setupAdapter()
        btnReloadAll?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        setupAdapter()
    }

    private fun setupAdapter() {
        val list = mutableListOf<TextScriptItem>()
        // getAllHistory returns null while no game has been played yet: an empty list then.
        val allHistory = statisticsService.getAllHistory().orEmpty()
        for ((key, value) in allHistory) {
            // Each entry becomes a key/value row. A history with three scores gives the value
            // {totalScores: 3,}, and a null score list prints null as the count.
            val item = TextScriptItem()
            item.key = key
            item.value = "{"
            item.value += "totalScores: " + value.getScores()?.size + ","
            item.value += "}"
            list.add(item)
        }
        adapter?.setList(list)

        // The total counts history keys, not scores.
        totalGames?.text = "Total: ${list.size}"
    }

    override fun onClick(view: View) {
        // Only the reload button is handled, and the list is not rebuilt here, only on the next
        // onResume.
        if (view.id == btnReloadAll?.id) {
            gameFactory.reloadAllGames()
        }
    }

    companion object {

        fun getIntent(context: Context?): Intent {
            return Intent(context, DevGameHistoryActivity::class.java)
        }
    }
}
