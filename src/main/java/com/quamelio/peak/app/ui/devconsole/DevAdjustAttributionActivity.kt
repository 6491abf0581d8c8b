/*
 * Builds a plain-text report from the properties of FTUEUserSegmentResolver and shows it in one
 * TextView. The report has four parts: capture status, user segment, attribution fields and the
 * adid. It is rebuilt in onCreate and on each tap of the refresh button, and not on resume. Each
 * tap first calls refreshAdid on the resolver and then reads the resolver again. Missing values
 * are shown through two helpers. formatTimestamp turns 0 into "never", and orDash turns null,
 * blank or "NaN" strings into a dash. This keeps every line of the report present even before any
 * attribution data has arrived.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.dynamicScreen.FTUEUserSegmentResolver
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import java.text.DateFormat
import java.util.Date

/**
 * Dev diagnostics screen for the Adjust-driven attribution flow.
 *
 * Renders the observable values from FTUEUserSegmentResolver — capture state, user segment,
 * attribution and identifiers. Refreshes on demand via the refresh button.
 * No i18n; this is dev-only tooling.
 */
class DevAdjustAttributionActivity : SHRDevBaseActivity() {

    /**
     * Holds the whole report as one multi-line string, which refreshStatus replaces on each call.
     */
    private lateinit var statusText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_adjust_attribution_activity)
        setupToolbar()

        statusText = findViewById(R.id.dev_adjust_status_text)
        findViewById<Button>(R.id.dev_adjust_refresh_button).setOnClickListener {
            // refreshAdid runs before the report is rebuilt, so the adid line reads the resolver's
            // state after that call.
            FTUEUserSegmentResolver.refreshAdid()
            refreshStatus()
        }

        refreshStatus()
    }

    private fun setupToolbar() {
        // The toolbar lookup is nullable, so a layout without dev_toolbar skips the title and
        // elevation setup instead of crashing.
        findViewById<Toolbar?>(R.id.dev_toolbar)?.also { toolbar ->
            ActionBarUtils.setRegularTextActionBar(
                this,
                toolbar,
                "Adjust Attribution",
                ContextCompat.getColor(this, R.color.peak_blue_default)
            )
            ActionBarUtils.setStandardElevation(this, toolbar)
        }
    }

    private fun refreshStatus() {
        // The short alias only keeps the many property reads below compact; each line reads the
        // resolver at the moment the report is built.
        val r = FTUEUserSegmentResolver
        val sb = StringBuilder()

        sb.appendLine("══ STATUS ══════════════════════════════")
        // A capturedAt of 0 prints as "never", not as a 1970 date.
        sb.appendLine("  Captured At        : ${formatTimestamp(r.capturedAt)}")
        sb.appendLine("  Source             : ${r.capturedSource ?: "-"}")

        sb.appendLine()
        sb.appendLine("══ FTUE USER SEGMENT ═══════════════════")
        sb.appendLine("  Segment            : ${r.currentSegment.name}")
        sb.appendLine("  isPaidUser         : ${r.isPaidUser()}")
        // A null campaignSource is labelled as organic, not just dashed, because null has that
        // meaning for the segment.
        sb.appendLine("  campaignSource     : ${r.campaignSource ?: "(null — organic)"}")
        sb.appendLine("  acquisition_type   : ${r.resolvedAcquisitionTypeAnalyticsValue ?: "(not resolved yet)"}")

        sb.appendLine()
        sb.appendLine("══ ATTRIBUTION ═════════════════════════")
        // Every attribution and identifier field goes through orDash, so an empty, blank or "NaN"
        // value all print the same single dash.
        sb.appendLine("  network            : ${r.network.orDash()}")
        sb.appendLine("  campaign           : ${r.campaign.orDash()}")
        sb.appendLine("  adgroup            : ${r.adgroup.orDash()}")
        sb.appendLine("  creative           : ${r.creative.orDash()}")
        sb.appendLine("  trackerToken       : ${r.trackerToken.orDash()}")
        sb.appendLine("  trackerName        : ${r.trackerName.orDash()}")
        sb.appendLine("  clickLabel         : ${r.clickLabel.orDash()}")
        sb.appendLine("  costType           : ${r.costType.orDash()}")
        sb.appendLine("  costAmount         : ${r.costAmount.orDash()}")
        sb.appendLine("  costCurrency       : ${r.costCurrency.orDash()}")

        sb.appendLine()
        sb.appendLine("══ IDENTIFIERS ═════════════════════════")
        sb.appendLine("  adid               : ${r.adid.orDash()}")

        statusText.text = sb.toString()
    }

    private fun formatTimestamp(millis: Long): String {
        // 0 is the marker for "not captured yet"; any other value is formatted as epoch
        // milliseconds.
        if (millis == 0L) return "never"
        // The formatter uses the device locale's short date and medium time, so the text differs
        // between devices.
        val fmt = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM)
        return fmt.format(Date(millis))
    }

    /**
     * For example, null, "", "  " and "NaN" all become "-", while "organic" is returned unchanged;
     * the "NaN" check compares exact case only.
     */
    private fun String?.orDash(): String = if (this.isNullOrBlank() || this == "NaN") "-" else this

    companion object {
        fun getIntent(context: Context): Intent =
            Intent(context, DevAdjustAttributionActivity::class.java)
    }
}
