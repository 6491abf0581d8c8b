/*
 * Shows the variants of one A/B test experiment, named by an extra in the launching intent, and
 * hands back the variant the user picks. onResume asks the injected dispatcher for the experiment
 * and fills the adapter with its variant names and current variant. A tap on a row arrives in
 * clickedABTestVariant, which looks the experiment up again. If the variant can be forced, the
 * activity returns it as a result and closes; if not, it shows a toast and stays open. Callers
 * should build the launch intent with getIntent, because a missing name falls back to an empty
 * string.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.devconsole.SHRDevConsoleABTestVariantAdapter
import com.quamelio.peak.ui.components.recyclerview.itemdecoration.DividerItemDecoration
import javax.inject.Inject

class DevABTestingVariantActivity : SHRDevBaseActivity(),
    SHRDevConsoleABTestVariantAdapter.IABTestingVariantClickListener {

    /**
     * Used in onResume and on every click, so it must be set before the activity resumes.
     */
    @Inject
    lateinit var abTestingDispatcher: IABTestingDispatcher

    lateinit var variantsRecyclerView: RecyclerView
    private lateinit var variantsAdapter: SHRDevConsoleABTestVariantAdapter

    lateinit var experimentNameTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_developer_ab_testing_variant)

        variantsRecyclerView = findViewById(R.id.ab_test_variants_recyclerview)
        experimentNameTextView = findViewById(R.id.ab_test_variants_experiment_name_textview)

        // The activity is passed twice; because it implements the adapter's click listener
        // interface, row taps come back to clickedABTestVariant.
        variantsAdapter = SHRDevConsoleABTestVariantAdapter(this, this)
        variantsRecyclerView.adapter = variantsAdapter
        variantsRecyclerView.layoutManager = LinearLayoutManager(this)
        variantsRecyclerView.addItemDecoration(
            DividerItemDecoration(this)
        )
    }

    override fun onResume() {
        super.onResume()

        experimentNameTextView.text = (intent.extras?.getString(EXPERIMENT_NAME_KEY) ?: "")

        // The lookup runs on every resume, so the list shows the experiment's state again after
        // the user comes back to this screen.
        val experiment = abTestingDispatcher
            .getExperiment(
                intent.extras?.getString(EXPERIMENT_NAME_KEY) ?: ""
            )

        // If no experiment matches the name, the adapter keeps whatever it already held.
        experiment?.let {
            val variants = it.variantNames
            val currentVariant = it.variant

            variantsAdapter.setCurrentVariant(currentVariant)
            variantsAdapter.setVariants(variants)
        }
    }

    override fun clickedABTestVariant(variant: String) {
        // The experiment is looked up again here instead of being kept from onResume.
        val experiment = abTestingDispatcher
            .getExperiment(
                intent.extras?.getString(EXPERIMENT_NAME_KEY) ?: ""
            )

        experiment?.let {
            if (it.canForceVariant()) {
                val data = Intent()
                // The result carries the experiment name as well as the variant, so the caller
                // knows which experiment the choice belongs to.
                data.putExtra(
                    EXPERIMENT_NAME_KEY,
                    intent.extras?.getString(EXPERIMENT_NAME_KEY) ?: ""
                )
                data.putExtra(SELECT_VARIANT_KEY, variant)
                // The code is the custom value 200, not RESULT_OK, so the caller must compare
                // against SELECTED_VARIANT_RESULT_CODE.
                setResult(SELECTED_VARIANT_RESULT_CODE, data)
                finish()
            } else {
                // The screen stays open here, so the user can pick another variant.
                Toast.makeText(
                    this,
                    R.string.developer_ab_test_cannot_be_forced, Toast.LENGTH_LONG
                ).show()
            }
        } ?: run {
            // No result is set on this path, so the caller gets the default RESULT_CANCELED.
            Toast.makeText(
                this,
                R.string.developer_ab_test_error_forcing_variant, Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    companion object {

        const val EXPERIMENT_NAME_KEY = "experimentName"
        const val SELECT_VARIANT_KEY = "selectedVariant"
        const val SELECTED_VARIANT_RESULT_CODE = 200

        /**
         * This is the only place shown that writes EXPERIMENT_NAME_KEY into a launch intent.
         */
        fun getIntent(context: Context, experimentName: String): Intent {
            val intent = Intent(context, DevABTestingVariantActivity::class.java)
            intent.putExtra(EXPERIMENT_NAME_KEY, experimentName)
            return intent
        }
    }
}
