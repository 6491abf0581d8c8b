/*
 * Developer screen that opens the force-update screen, the thank-you dialog and popup, and the
 * force-update link popup on demand, and runs a version check, so each can be seen without a real
 * update being required. onCreate inflates the layout, styles the toolbar and registers the
 * activity as the click listener of all five buttons. onClick then routes each click by view id to
 * exactly one action. The two injected collaborators are used only from onClick.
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
import com.quamelio.peak.app.model.forceupdate.SHRForceUpdateVariableProvider
import com.quamelio.peak.app.ui.forceupdate.ForceUpdateActivity
import com.quamelio.peak.app.ui.forceupdate.ForceUpdateThankDialog
import com.quamelio.peak.app.ui.forceupdate.ForceUpdateThankPopup
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils

import javax.inject.Inject

class DevForceUpdateUtilsActivity : SHRDevBaseActivity(), View.OnClickListener {

    @Inject
    lateinit var devConsoleController: IDevConsoleController

    @Inject
    lateinit var forceUpdateProvider: SHRForceUpdateVariableProvider

    /**
     * The bound buttons are nullable, so both the wiring in setupActions and the dispatch in
     * onClick go through safe calls, and a missing button is simply skipped.
     */
    @JvmField
    @BindView(R.id.dev_button_display_force_update_required)
    var btnDisplayForceUpdateRequired: Button? = null

    @JvmField
    @BindView(R.id.dev_button_display_force_update_required_t2)
    var btnDisplayForceUpdateRequiredType2: Button? = null

    @JvmField
    @BindView(R.id.dev_button_show_thanks_for_update_popup)
    var btnShowThanksForUpdatePopup: Button? = null

    @JvmField
    @BindView(R.id.dev_button_check_force_update)
    var btnCheckForceUpdate: Button? = null

    @JvmField
    @BindView(R.id.dev_button_show_force_update_link_popup)
    var btnShowForceUpdateLinkPopup: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_forceupdate_utils_activity)
        setupToolbar()
        setupActions()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.dev_toolbar)
        // If the toolbar is not in the layout, styling is skipped instead of throwing.
        if (toolbar != null) {
            ActionBarUtils.setRegularTextActionBar(this, toolbar, resources.getString(R.string.developer_console_forceupdate_utils), ContextCompat.getColor(this, R.color.peak_blue_default))
            ActionBarUtils.setStandardElevation(this, toolbar)
        }
    }

    private fun setupActions() {
        btnDisplayForceUpdateRequired?.setOnClickListener(this)
        btnDisplayForceUpdateRequiredType2?.setOnClickListener(this)
        btnShowThanksForUpdatePopup?.setOnClickListener(this)
        btnCheckForceUpdate?.setOnClickListener(this)
        btnShowForceUpdateLinkPopup?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        val id = view.id
        // Each branch compares against a button's id read through ?. and a null button gives null.
        // That never equals the Int id, so its branch cannot be taken.
        when (id) {
            btnDisplayForceUpdateRequired?.id -> {
                startActivity(ForceUpdateActivity.getIntent(this))
            }
            btnDisplayForceUpdateRequiredType2?.id -> {
                // This branch shows the thank-you dialog fragment under the tag
                // ForceUpdateThankDialog.
                ForceUpdateThankDialog().show(supportFragmentManager, "ForceUpdateThankDialog")
            }
            btnShowThanksForUpdatePopup?.id -> {
                ForceUpdateThankPopup.showPopupWindow(this) { }
            }
            btnCheckForceUpdate?.id -> {
                // The version check runs inside the fetch callback, so it receives the fetch
                // outcome as success. The completion lambda passed to checkVersion is left empty.
                SHRFirebaseApp.getInstance().tryFetchAndRun(true) { success ->
                    forceUpdateProvider.checkVersion(this, success) { }
                }
            }
            btnShowForceUpdateLinkPopup?.id -> {
                devConsoleController.displayForceUpdateFailed(this)
            }
        }
    }

    companion object {

        /**
         * The context is nullable and is passed straight to the Intent constructor.
         */
        fun getIntent(context: Context?): Intent {
            return Intent(context, DevForceUpdateUtilsActivity::class.java)
        }
    }
}
