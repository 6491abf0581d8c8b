/*
 * Drives the workout upsell screen. Once the view is created, it wires the two recycler lists, the
 * skip button and a bottom spacer, then waits for callers to push data. The workout and benefit
 * lists arrive as ready-made list components through onWorkoutComponents and onBenefitsComponents.
 * changeProductInformation binds the subscribe button and the price-bearing terms text to a
 * product. User actions leave only through the three constructor callbacks.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.ui.components.recyclerview.itemdecoration.DrawableItemDecoration
import com.quamelio.peak.ui.components.util.view.setHtmlText
import com.quamelio.peak.ui.components.viewcomponents.ViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.RecyclerViewComponentAdapter

class FtueWorkoutUpsellViewComponent(
    lifecycle: Lifecycle,
    private val onSkipCta: () -> Unit,
    private val onSubscribeCta: (Product) -> Unit,
    private val onUrlTagClicked: (String) -> Unit
) : ViewComponent(lifecycle) {

    override val layoutId = R.layout.fragment_ftue_workout_upsell

    /**
     * Both adapters are set in setupWorkout and setupBenefits during onViewCreated, so submitting
     * components before then throws UninitializedPropertyAccessException.
     */
    private lateinit var workoutAdapter: RecyclerViewComponentAdapter
    private lateinit var benefitsAdapter: RecyclerViewComponentAdapter

    override fun onViewCreated() {
        setupBenefits()
        setupWorkout()
        setupSkipCta()
        updateBottomSpaceForScrollView()
    }

    private fun setupSkipCta() {
        rootView.findViewById<Button>(R.id.bt_workout_upsell_billing_cta_skip).setOnClickListener {
            onSkipCta()
        }
    }

    /**
     * Sizes the bottom spacer to match the container's height so the scroll content can scroll
     * clear of the container. The height is read only once layout is settled, either now or on the
     * next layout pass.
     */
    private fun updateBottomSpaceForScrollView() {
        val scrollViewContainer = rootView.findViewById<View>(R.id.ll_workout_upsell_billing_container)
        // isLayoutRequested catches a container that was laid out once but is waiting for a new
        // measure, so its current height may be stale.
        if (scrollViewContainer.isLaidOut && !scrollViewContainer.isLayoutRequested) {
            // If the container is already laid out, we can update the height of the bottom space
            val spaceView = rootView.findViewById<View>(R.id.br_workout_upsell_bottom)
            val layoutParams = spaceView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = scrollViewContainer.height
            spaceView.layoutParams = layoutParams
        } else {
            // If the container is not yet laid out, we can add a listener to know when it is
            scrollViewContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // We remove the listener to make sure it is only called once
                    scrollViewContainer.removeOnLayoutChangeListener(this)

                    // When we know the container is laid out, we can make sure the scrollView is
                    // padded at the bottom as much as the container is tall
                    val spaceView = rootView.findViewById<View>(R.id.br_workout_upsell_bottom)
                    val layoutParams = spaceView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.height = scrollViewContainer.height
                    spaceView.layoutParams = layoutParams
                }
            })
        }
    }

    private fun setupWorkout() {
        workoutAdapter = RecyclerViewComponentAdapter()
        val workoutRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_workout)
        // Vertical scrolling is turned off, so this list does not scroll inside itself.
        workoutRecyclerView.layoutManager = object : LinearLayoutManager(workoutRecyclerView.context) {
            override fun canScrollVertically() = false
        }
        workoutRecyclerView.addItemDecoration(
            DrawableItemDecoration(com.quamelio.peak.ui.components.R.drawable.dotted_line_separator, listOf(0))
        )
        workoutRecyclerView.adapter = workoutAdapter
    }

    private fun setupBenefits() {
        val benefitsRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_benefits)
        // Unlike the workout list, this one keeps the default scrolling behaviour.
        benefitsRecyclerView.layoutManager = LinearLayoutManager(benefitsRecyclerView.context)
        benefitsAdapter = RecyclerViewComponentAdapter()
        benefitsRecyclerView.adapter = benefitsAdapter
    }

    fun changeProductInformation(product: Product) {
        val subscribeCta = rootView.findViewById<Button>(R.id.bt_workout_upsell_billing_cta_subscribe)
        // This replaces any earlier listener, so repeated calls leave the button bound to the
        // latest product.
        subscribeCta.setOnClickListener {
            onSubscribeCta(product)
        }

        val termsConditionsTextView = rootView.findViewById<TextView>(R.id.tv_workout_upsell_billing_terms_conditions)
        // A product with no price fails here with IllegalArgumentException, after the subscribe
        // button has already been rebound.
        val price = product.price ?: throw IllegalArgumentException("Required value was null.")
        // The formatted price fills the terms string, and tapping a link tag passes its string on
        // to onUrlTagClicked.
        termsConditionsTextView.setHtmlText(
            R.string.ftue_workout_upsell_billing_terms_conditions,
            arrayOf<Any>(price.amountWithCurrency)
        ) { onUrlTagClicked(it) }
    }

    fun onWorkoutComponents(components: List<ListViewComponent<*, *>>) {
        workoutAdapter.submitList(components)
    }

    fun onBenefitsComponents(components: List<ListViewComponent<*, *>>) {
        benefitsAdapter.submitList(components)
    }
}
