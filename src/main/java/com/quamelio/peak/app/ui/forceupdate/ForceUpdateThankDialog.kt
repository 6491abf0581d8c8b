package com.quamelio.peak.app.ui.forceupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quamelio.peak.app.databinding.ActivityForceUpdateThanksBinding

/**
 * The "thanks for updating" screen as a dialog (the dev console shows it on demand); Continue closes it.
 */
class ForceUpdateThankDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActivityForceUpdateThanksBinding.inflate(inflater, container, false)
        binding.btContinue.setOnClickListener { dismiss() }
        return binding.root
    }
}
