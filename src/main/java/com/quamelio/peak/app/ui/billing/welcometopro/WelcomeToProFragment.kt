/*
 * Shows the welcome-to-pro screen: a list of benefits supplied by WelcomeToProViewModel and a
 * continue button that closes the host activity. The view model comes from a factory resolved in
 * the application's Toothpick scope and is loaded once in onCreate. View setup runs in
 * onViewCreated: the adapter is created first, then the LiveData is observed, then the button is
 * wired.
 */
package com.quamelio.peak.app.ui.billing.welcometopro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.util.fragment.autoCleared
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.ui.components.util.extensions.drawBehindStatusBarAndApplyInsetsAsPaddings
import com.quamelio.peak.ui.components.viewcomponents.list.RecyclerViewComponentAdapter

import toothpick.Toothpick

class WelcomeToProFragment : SHRBaseFragment() {
    companion object {
        fun newInstance(): Fragment = WelcomeToProFragment()

        const val WELCOME_TO_PRO_SCREEN_TAG = "WelcomeToProScreen"
    }

    private lateinit var viewModel: WelcomeToProViewModel
    /**
     * Assigned in setupBenefits for each new view; the benefits observer reads it, so
     * setupBenefits must run before observe.
     */
    private var benefitsAdapter: RecyclerViewComponentAdapter by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = Toothpick.openScope(requireActivity().application)
            .getInstance(PeakViewModelFactory::class.java)
        viewModel = ViewModelProvider(this, factory).get(WelcomeToProViewModel::class.java)

        // Runs on every fragment onCreate, including after recreation, so the benefits list is
        // rebuilt and its LiveData value replaced.
        viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.screen_welcome_to_pro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        drawBehindStatusBarAndApplyInsetsAsPaddings(view)

        setupBenefits(view)

        // Each emitted list is handed whole to the adapter, which replaces the rows on screen.
        observe(viewModel.benefits) { components ->
            benefitsAdapter.submitList(components)
        }

        setupCta(view)
    }

    private fun setupBenefits(view: View) {
        view.findViewById<RecyclerView>(R.id.rv_benefits).apply {
            layoutManager = LinearLayoutManager(context)
            benefitsAdapter = RecyclerViewComponentAdapter()
            adapter = benefitsAdapter
        }
    }

    private fun setupCta(view: View) {
        view.findViewById<Button>(R.id.bt_continue).setOnClickListener {
            // Only finishes the host activity; the activity has already set its result to OK.
            activity?.finish()
        }
    }
}
