package com.quamelio.peak.app.ui.ftuev2.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamelio.peak.app.databinding.FragmentFtueBrainteaserIntroBinding
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName

/**
 * FTUE intro shown after the skill questions; its CTA moves on to the screen the navigator picks
 * next (the brainteaser assessment).
 */
class FtueBrainteaserIntroFragment : BaseFtueFragment() {

    override fun getFtueScreenName(): FtueScreenName = FtueScreenName.FTUE_BRAINTEASER_ASSESSMENT_INTRO

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFtueBrainteaserIntroBinding.inflate(inflater, container, false)
        binding.ftueBrainteaserIntroCta.setOnClickListener { navigator.next() }
        return binding.root
    }
}
