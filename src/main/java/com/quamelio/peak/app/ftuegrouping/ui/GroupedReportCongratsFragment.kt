/*
 * Plays a Lottie congratulations animation once, and when it ends tells the hosting
 * GroupedFtueActivity so the flow can continue.
 */
package com.quamelio.peak.app.ftuegrouping.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.util.view.doOnEnd

class GroupedReportCongratsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ftue_report_congrats, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lottie = view.findViewById<LottieAnimationView>(R.id.ftue_report_congrats_animation)
        // The listener is attached before playback so the end is not missed. Under any other
        // activity, the cast yields null and nothing is notified.
        lottie.doOnEnd {
            (activity as? GroupedFtueActivity)?.onReportCongratsFinished()
        }
        lottie.playAnimation()
    }
}
