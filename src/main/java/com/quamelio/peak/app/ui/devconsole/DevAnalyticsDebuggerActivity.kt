/*
 * Developer console screen that lists the analytics events recorded by the inherited
 * analyticsService, with a header showing the total event count, successes and failures. onCreate
 * builds the list once, and onResume reloads the events and counts each time the screen returns to
 * the foreground.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.devconsole.SHRDevConsoleAnalyticsEventAdapter
import com.quamelio.peak.common.games.utils.ResUtils

class DevAnalyticsDebuggerActivity : SHRDevBaseActivity() {

    companion object {
        fun getIntent(context: Context): Intent {
            val intent: Intent = Intent(context, DevAnalyticsDebuggerActivity::class.java)
            return intent
        }
    }

    private var eventsCountTextview: TextView? = null
    private var adapter: SHRDevConsoleAnalyticsEventAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_analytics_debugger)
        val recycler = findViewById<RecyclerView>(R.id.dev_analytics_debugger_events_recyclerview)
        eventsCountTextview = findViewById(R.id.dev_analytics_debugger_events_count_textview)
        adapter = SHRDevConsoleAnalyticsEventAdapter()
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()

        // Sorted ascending by time, so the oldest event is listed first.
        val events = analyticsService.allSentEvents.sortedBy { it.time }

        // The header string takes three arguments in this order: event count, success count,
        // failure count.
        val stringToDisplay = ResUtils.getStringResource(
            this,
            R.string.dev_analytics_debugger_header,
            events.size,
            analyticsService.successes,
            analyticsService.failures
        )

        // The non-null assertion relies on onCreate, which assigns this view, always running
        // before onResume.
        eventsCountTextview!!.text = stringToDisplay
        adapter?.setEvents(events)
    }
}
