/*
 * Developer screen offering three manifest actions. onCreate inflates the layout, titles and
 * styles the toolbar, and registers this activity as the click listener for the three buttons.
 * onClick maps the clicked view's id to one controller call, passing the activity:
 * refreshManifest, loadDefaultManifest, or hardRefreshManifest for the delete-cached button. The
 * screen shows no result of its own.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import javax.inject.Inject

class DevManifestUtilsActivity : SHRDevBaseActivity(), View.OnClickListener {


    companion object {

        fun getIntent(context: Context) = Intent(context, DevManifestUtilsActivity::class.java)
    }

    @JvmField
    @BindView(R.id.dev_button_soft_refresh_manifest)
    var btnRefreshManifest: Button? = null

    @JvmField
    @BindView(R.id.dev_button_load_default_manifest)
    var btnLoadDefaultManifest: Button? = null

    @JvmField
    @BindView(R.id.dev_button_delete_cached_manifest_refresh)
    var btnDeleteCachedManifestRefresh: Button? = null

    @Inject
    lateinit var devConsoleController: IDevConsoleController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_manifest_utils_activity)

        setupToolbar()
        setupActions()
    }


    private fun setupToolbar() {
        val toolbar = this.findViewById<Toolbar>(R.id.dev_toolbar)
        // If the layout has no toolbar with this id, styling is skipped and the screen still
        // works.
        if (toolbar != null) {
            val actionBarTextColor = ContextCompat.getColor(
                this,
                R.color.peak_blue_default
            )
            ActionBarUtils.setRegularTextActionBar(
                this,
                toolbar,
                this.resources.getString(R.string.developer_console_refresh_manifest),
                actionBarTextColor
            )
            ActionBarUtils.setStandardElevation(this, toolbar)
        }
    }

    private fun setupActions() {

        btnRefreshManifest?.setOnClickListener(this)
        btnLoadDefaultManifest?.setOnClickListener(this)
        btnDeleteCachedManifestRefresh?.setOnClickListener(this)
    }

    /**
     * The null check comes first, so an unbound button's branch is skipped rather than compared;
     * the first matching id wins.
     */
    override fun onClick(v: View) {

        val id = v.id

        if (btnRefreshManifest != null && id == btnRefreshManifest?.id) {
            devConsoleController.refreshManifest(this)
        } else if (btnLoadDefaultManifest != null && id == btnLoadDefaultManifest?.id) {
            devConsoleController.loadDefaultManifest(this)
        }else if (btnDeleteCachedManifestRefresh != null && id == btnDeleteCachedManifestRefresh?.id){
            // The delete-cached button triggers the controller's hard refresh, not a separate
            // delete call from this screen.
            devConsoleController.hardRefreshManifest(this)
        }
    }



}
