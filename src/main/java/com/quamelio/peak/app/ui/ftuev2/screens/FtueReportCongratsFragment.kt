package com.quamelio.peak.app.ui.ftuev2.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamelio.peak.app.databinding.FragmentFtueReportCongratsBinding
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.ui.components.util.view.doOnEnd

/**
 * FTUE congratulations after the brainteaser assessment; once its animation has played, the flow
 * moves on to the screen the navigator picks next (the report results).
 */
class FtueReportCongratsFragment : BaseFtueFragment() {

    override fun getFtueScreenName(): FtueScreenName = FtueScreenName.REPORT_CONGRATULATIONS_SCREEN

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFtueReportCongratsBinding.inflate(inflater, container, false)
        binding.ftueReportCongratsAnimation.doOnEnd { navigator.next() }
        binding.ftueReportCongratsAnimation.playAnimation()
        return binding.root
    }
}
