/*
 * Shows any layout under a titled toolbar, with both given as resource IDs in the launching
 * intent. Callers build that intent with getIntent. onCreate reads both extras and throws
 * IllegalArgumentException if either is missing. It then inflates the layout into the container
 * before styling the toolbar.
 */
package com.quamelio.peak.app.ui.customlayout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils

class CustomLayoutActivity : SHRBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customlayout)
        // When the extra is absent, the default -1 comes back, so a missing extra is caught here
        // before any resource lookup.
        val titleResId = intent.getIntExtra(EXTRA_TITLE_RES_ID, INVALID_RESOURCE)
        if (titleResId == INVALID_RESOURCE) {
            throw IllegalArgumentException("Title Res Id not found for CustomLayoutActivity")
        }
        val layoutResId = intent.getIntExtra(EXTRA_LAYOUT_ID, INVALID_RESOURCE)
        if (layoutResId == INVALID_RESOURCE) {
            throw IllegalArgumentException("Layout Id not found for CustomLayoutActivity")
        }

        setupContainer(layoutResId)
        setupToolbar(titleResId)
    }

    private fun setupToolbar(
        @StringRes titleResId: Int
    ) {
        val toolbar: Toolbar = findViewById(R.id.tl_customlayout)
        val titleColor = getColor(R.color.peak_blue_default)
        ActionBarUtils.setRegularTextActionBar(
            this,
            toolbar,
            resources.getString(titleResId),
            titleColor
        )
        ActionBarUtils.setStandardElevation(this, toolbar)
    }

    private fun setupContainer(@LayoutRes layoutResId: Int) {
        val container =
            findViewById<FrameLayout>(R.id.fl_customlayout_container)
        // Removing any existing children first means the container holds only the newly inflated
        // layout.
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        // Because the container is passed as root, the inflated view is attached to it directly.
        layoutInflater.inflate(layoutResId, container)
    }

    companion object {

        /**
         * Sentinel meaning the intent carried no such extra.
         */
        private const val INVALID_RESOURCE = -1

        private const val EXTRA_TITLE_RES_ID = "Extra.TitleResId"
        private const val EXTRA_LAYOUT_ID = "Extra.LayoutId"

        @JvmStatic
        fun getIntent(
            context: Context,
            @LayoutRes layoutResId: Int,
            @StringRes titleResId: Int
        ): Intent {
            return Intent(context, CustomLayoutActivity::class.java).apply {
                putExtra(EXTRA_LAYOUT_ID, layoutResId)
                putExtra(EXTRA_TITLE_RES_ID, titleResId)
            }
        }
    }
}
