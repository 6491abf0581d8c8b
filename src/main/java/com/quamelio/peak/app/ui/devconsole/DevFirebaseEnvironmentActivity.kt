/*
 * Developer screen for choosing a Firebase environment (QA or staging) and viewing remote config
 * values. onCreate sets the two checkboxes from the current SHRFirebaseApp state and fills a list
 * with config items whose keys start with "android". The list is refreshed on every resume. Reload
 * empties the list, waits half a second, fetches the config, shows the list again and clears
 * forced A/B variants in the background. Save stores the chosen environment and asks the
 * controller to restart the app.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.devconsole.RemoteConfigItem
import com.quamelio.peak.app.model.devconsole.SHRDevConsoleRemoteConfigAdapter
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DevFirebaseEnvironmentActivity : SHRDevBaseActivity(), View.OnClickListener {

    @JvmField @BindView(R.id.developer_update_firebase_environment)
    var saveRestart: Button? = null
    @JvmField @BindView(R.id.developer_fetch_remote_config)
    var reloadConfig: Button? = null
    @JvmField @BindView(R.id.developer_setup_remote_config)
    var setupConfig: Button? = null
    @JvmField @Inject
    var devConsoleController: IDevConsoleController? = null
    @JvmField @BindView(R.id.firebase_qa_environment_checkbox)
    var useQAEnvironment: AppCompatCheckBox? = null
    @JvmField @BindView(R.id.firebase_staging_environment_checkbox)
    var useStagingEnvironment: AppCompatCheckBox? = null
    @JvmField @Inject
    var abTestingDispatcher: IABTestingDispatcher? = null

    /**
     * Stays null until onCreate assigns it, so displayRemoteConfig does nothing if it runs before
     * then.
     */
    private var adapter: SHRDevConsoleRemoteConfigAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_developer_firebase_environment)

        // The ?. calls leave a checkbox alone when its binding is null.
        useQAEnvironment?.isChecked = SHRFirebaseApp.getInstance().isQAEnvironment
        useStagingEnvironment?.isChecked = SHRFirebaseApp.getInstance().isStagingEnvironment()

        //Recyclerview configuration
        val recyclerView = findViewById<RecyclerView>(R.id.dev_remote_config_recyclerview)
        adapter = SHRDevConsoleRemoteConfigAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        setupToolbar()

        // onResume runs right after onCreate, so on first launch the list is filled twice.
        displayRemoteConfig()
        setupActions()
    }

    override fun onResume() {
        super.onResume()
        displayRemoteConfig()
    }

    private fun setupToolbar() {

        // Drawing edge to edge puts content under the system bars, so the insets listener below is
        // needed to pad it back into view.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Handle system bars insets
        val mainLayout = findViewById<View>(R.id.content_container)
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom padding take the system bar sizes; left and right keep their
            // current values. The insets are returned unconsumed.
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            insets
        }

        val toolbar = findViewById<Toolbar?>(R.id.dev_toolbar)
        // If the layout has no toolbar, styling is skipped.
        if (toolbar != null) {
            val primaryIconColor = ContextCompat.getColor(this, R.color.peak_blue_default)
            ActionBarUtils.setRegularTextActionBar(this, toolbar, resources.getString(R.string.developer_console_remote_config), primaryIconColor)
            ActionBarUtils.setStandardElevation(this, toolbar)

        }
    }


    private fun displayRemoteConfig() {
        adapter?.let {
            val remoteConfigItems: List<RemoteConfigItem> = SHRFirebaseApp.getRemoteConfigItems()
            // Filters by key prefix into a new mutable list, for example "android_x" is kept and
            // "ios_x" is dropped.
            it.setList(remoteConfigItems.filter { it.key.startsWith("android") }.toMutableList())
        }
    }

    private fun setupActions() {
        useQAEnvironment?.setOnClickListener(this)
        useStagingEnvironment?.setOnClickListener(this)
        saveRestart?.setOnClickListener(this)
        reloadConfig?.setOnClickListener {
            // Clearing the list first shows that a reload is under way before the fetch result
            // arrives.
            adapter?.setList(mutableListOf())
            // Works as a one-shot 500 ms delay: onTick is empty and the interval equals the
            // duration.
            object : CountDownTimer(millisInFuture,
                    countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    // The callback redisplays the list and resets variants, then shows the value
                    // it received in a toast.
                    SHRFirebaseApp.getInstance().tryFetchAndRun(true) { value -> reloadDone()
                    toastMessage("success: $value")
                    }

                }
            }.start()

        }
        setupConfig?.setOnClickListener() { setupRemoteConfig() }
    }

    internal fun reloadDone() {
        displayRemoteConfig()

        // GlobalScope ties the reset to no lifecycle, so it can still run after this activity
        // finishes. It uses baseContext.
        GlobalScope.launch {
            abTestingDispatcher?.resetForcedVariants(this@DevFirebaseEnvironmentActivity.baseContext)
        }
    }

    internal fun toastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun setupRemoteConfig() {
        val remoteConfig = SHRFirebaseApp.getInstance().remoteConfig

        // A zero minimum interval lets every later fetch go to the server instead of being served
        // from cache.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    override fun onClick(v: View) {
        if(saveRestart != null && v.id == saveRestart!!.id) {
            // Staging takes precedence. If it is checked, only the staging flag is set. Otherwise
            // the QA flag is set from its box. A null checkbox counts as unchecked.
            if (useStagingEnvironment?.isChecked ?: false) {
                SHRFirebaseApp.getInstance().setStagingEnvironment(true)
            } else {
                SHRFirebaseApp.getInstance().isQAEnvironment = useQAEnvironment?.isChecked ?: false
            }
            // The restart makes the app come up on the newly saved environment.
            devConsoleController?.restartApp(this)
        } else if(useQAEnvironment != null && v.id == useQAEnvironment!!.id) {
            // Any click on the QA box unchecks staging, even one that unchecks QA itself, so both
            // can end up unchecked.
            useStagingEnvironment?.isChecked = false
        } else if(useStagingEnvironment != null && v.id == useStagingEnvironment!!.id) {
            useQAEnvironment?.isChecked = false
        }
    }

    companion object {
        /**
         * Delay in milliseconds before the reload fetch; it is also used as the tick interval.
         */
        const val millisInFuture =500L
        const val countDownInterval = 500L

        fun getIntent(context: Context): Intent {
            return Intent(context, DevFirebaseEnvironmentActivity::class.java)
        }
    }
}
