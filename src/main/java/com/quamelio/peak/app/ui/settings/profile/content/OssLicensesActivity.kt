/*
 * Shows the app's open-source licenses as a tappable list built from the entries that OssParser
 * returns, and opens OssLicenseDetailActivity with each entry's title, offset and length as intent
 * extras. The window is drawn edge to edge, so two inset listeners add padding instead: the
 * toolbar gets the status bar height on top and the list gets the navigation bar or keyboard
 * height at the bottom. If the parser returns no entries, the detail screen opens for the whole
 * text and this screen closes before the adapter is created.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R

import kotlin.math.max

class OssLicensesActivity : AppCompatActivity() {

    /**
     * One list row: name is the visible label, and offset and length are passed unchanged to the
     * detail screen as "extra_offset" and "extra_length".
     */
    data class Entry(val name: String, val offset: Int, val length: Int)

    private lateinit var recyclerView: RecyclerView
    /**
     * Assigned only once entries are known to be non-empty, so on the early-return path it stays
     * uninitialized and reading it would throw.
     */
    private lateinit var adapter: LicensesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oss_licenses)

        // Edge-to-edge setup
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        val toolbar = findViewById<Toolbar>(R.id.oss_toolbar)
        toolbar.title = getString(R.string.home_drawer_menu_open_source_licenses)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Posted to the view's queue so it runs after this setup; if no navigation icon exists by
        // then, the safe call skips the tint.
        toolbar.post {
            val white = ContextCompat.getColor(this@OssLicensesActivity, android.R.color.white)
            toolbar.navigationIcon?.setTint(white)
        }

        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Replaces rather than adds to any top padding from the layout, and returns the insets
            // unconsumed so the list's listener still receives them.
            v.setPadding(v.paddingLeft, statusInsets.top, v.paddingRight, v.paddingBottom)
            insets
        }

        recyclerView = findViewById(R.id.oss_recycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { v, insets ->
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Uses whichever is taller so the last rows stay above the keyboard when it is open,
            // e.g. nav 48 and ime 300 give 300, and with the keyboard closed (ime 0) give 48.
            val bottom = max(nav.bottom, ime.bottom)
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
            insets
        }

        // Without entries, open the detail screen directly and close this list
        val entries = OssParser(this).parseMetadata()
        if (entries.isEmpty()) {
            val intent = Intent(this, OssLicenseDetailActivity::class.java).apply {
                putExtra("extra_title", getString(R.string.home_drawer_menu_open_source_licenses))
                putExtra("extra_offset", 0)
                putExtra("extra_length", 0)
            }
            startActivity(intent)
            // Finishing after the start keeps this list off the back stack, so Back from the
            // detail screen leaves the feature.
            finish()
            return
        }

        adapter = LicensesAdapter(entries) { entry ->
            val intent = Intent(this, OssLicenseDetailActivity::class.java).apply {
                putExtra("extra_title", entry.name)
                putExtra("extra_offset", entry.offset)
                putExtra("extra_length", entry.length)
            }
            startActivity(intent)
        }
        recyclerView.adapter = adapter
    }

    /**
     * Up simply closes this activity rather than navigating to a parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private class LicensesAdapter(
        private val items: List<Entry>,
        private val onClick: (Entry) -> Unit
    ) : RecyclerView.Adapter<LicensesAdapter.VH>() {

        /**
         * The holder reports only a position; the adapter turns it back into an Entry, and each
         * bind replaces the listener so a recycled holder reports its current row.
         */
        class VH(itemView: View, val onClick: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
            private val title: TextView = itemView.findViewById(R.id.oss_item_title)
            fun bind(text: String, position: Int) {
                title.text = text
                itemView.setOnClickListener { onClick(position) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_oss_license, parent, false)
            // Safe to index because items is a fixed list that the adapter never changes after
            // construction.
            return VH(v) { position -> onClick(items[position]) }
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position].name, position)
        }

        override fun getItemCount(): Int = items.size
    }
}
