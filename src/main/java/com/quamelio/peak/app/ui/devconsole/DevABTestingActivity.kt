/*
 * Developer screen that lists A/B test experiments through the injected dispatcher. From here a
 * developer can force a variant, reset forced variants or refresh the providers. onCreate wires
 * the views and adapter, and onResume reloads the list each time the screen comes back. Tapping an
 * experiment opens the variant picker for a result, and onActivityResult forces the chosen variant
 * on the experiment looked up by name. The two buttons run their dispatcher calls in launched
 * coroutines and then redisplay the list.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.devconsole.SHRDevConsoleABTestAdapter
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.common.android.util.extensions.toast
import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment
import com.quamelio.peak.ui.components.recyclerview.itemdecoration.DividerItemDecoration
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class DevABTestingActivity : SHRDevBaseActivity(), SHRDevConsoleABTestAdapter.IABTestingClickListener, View.OnClickListener {

    @Inject
    lateinit var abTestingDispatcher: IABTestingDispatcher
    @Inject
    lateinit var notificationService: INotificationService

    /**
     * Created in setupActions during onCreate, which runs before the first onResume reads it.
     */
    private lateinit var experimentsAdapter: SHRDevConsoleABTestAdapter
    lateinit var abTestsRecyclerView: RecyclerView
    private lateinit var reloladVariantsButton: Button
    lateinit var resetVariantsButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_ab_testing)
        setupToolbar()
        setupActions()
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.dev_toolbar)?.let { toolbar ->
            val titleColor = ContextCompat.getColor(
                this,
                R.color.peak_blue_default
            )
            ActionBarUtils.setRegularTextActionBar(
                this,
                toolbar,
                getResources().getString(R.string.developer_console_ab_testing),
                titleColor
            )
            ActionBarUtils.setStandardElevation(this, toolbar)
        }
    }

    private fun setupActions() {
        abTestsRecyclerView = findViewById(R.id.ab_tests_recyclerview)
        resetVariantsButton = findViewById(R.id.ab_tests_reset_variants_button)
        reloladVariantsButton = findViewById(R.id.ab_test_reload_variants_button)
        resetVariantsButton.setOnClickListener(this)
        reloladVariantsButton.setOnClickListener(this)

        experimentsAdapter = SHRDevConsoleABTestAdapter(this)
        abTestsRecyclerView.adapter = experimentsAdapter
        abTestsRecyclerView.layoutManager = LinearLayoutManager(this)
        abTestsRecyclerView.addItemDecoration(DividerItemDecoration(this))
    }

    /**
     * onActivityResult runs before onResume, so a variant forced there is already in place when
     * the list reloads here.
     */
    override fun onResume() {
        super.onResume()
        displayExperiments()
    }

    private fun displayExperiments() {
        val experiments = abTestingDispatcher.getAllAvailableExperiments()
        // A null result from the dispatcher leaves the adapter's current contents unchanged.
        experiments?.let {
            experimentsAdapter.setExperiments(it)
        }
    }

    override fun clickedABTest(experiment: IAbTestExperiment) {
        // CLEAR_TOP together with SINGLE_TOP reuses a picker instance already in the task instead
        // of stacking another one.
        val intent = DevABTestingVariantActivity.getIntent(this, experiment.name)
            .setFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP)
        startActivityForResult(intent, VARIANT_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is used only when it comes from the picker, carries its selected-variant
        // result code and holds both extras; any other result is ignored.
        if (requestCode == VARIANT_REQUEST_CODE
            && resultCode == DevABTestingVariantActivity.SELECTED_VARIANT_RESULT_CODE
            && data != null
            && data.hasExtra("selectedVariant")
            && data.hasExtra("experimentName")
        ) {

            // hasExtra was checked above, but requireNotNull still throws if the stored value is
            // null.
            val experimentName =
                requireNotNull(data.getStringExtra("experimentName"))

            val experimentToSwitch: IAbTestExperiment? =
                abTestingDispatcher.getExperiment(experimentName)

            // An experiment name the dispatcher does not know is ignored. The selected variant is
            // passed exactly as read, which may be null.
            experimentToSwitch?.let { experiment ->
                val selectedVariant = data.getStringExtra("selectedVariant")

                abTestingDispatcher.forceVariant(this, experiment, selectedVariant)
            }
        }
    }

    override fun onClick(clickedView: View) {
        if (clickedView.id == resetVariantsButton.id) {
            // launch resolves against a coroutine scope the activity inherits. The list refresh
            // and toast run only after the dispatcher call returns.
            launch {
                abTestingDispatcher.resetForcedVariants(this@DevABTestingActivity)
                displayExperiments()
                toast("reset cached values", Toast.LENGTH_SHORT)
            }
        }
        // This is a separate check rather than an else branch; with distinct button ids, only one
        // of the two runs per click.
        if (clickedView.id == reloladVariantsButton.id) {
            launch {
                abTestingDispatcher.refreshABTestProviders(this@DevABTestingActivity)
                displayExperiments()
                toast("reset cached values", Toast.LENGTH_SHORT)
            }
        }
    }

    companion object {
        /**
         * onActivityResult matches this code to recognise results from the variant picker.
         */
        const val VARIANT_REQUEST_CODE = 333

        fun getIntent(context: Context): Intent = Intent(context, DevABTestingActivity::class.java)
    }
}
