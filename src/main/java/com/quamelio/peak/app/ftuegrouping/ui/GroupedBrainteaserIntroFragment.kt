/*
 * Inflates the brainteaser intro layout. Tapping its CTA reports this fragment's group key to
 * onBrainteaserIntroFinished, and a host that is not a GroupedFtueActivity receives nothing.
 */
package com.quamelio.peak.app.ftuegrouping.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.quamelio.peak.app.R

/**
 * Brief intro shown before a grouped brainteaser assessment. The CTA tells [GroupedFtueActivity]
 * that the intro for this group is finished.
 */
class GroupedBrainteaserIntroFragment : Fragment() {

    /**
     * A missing key becomes an empty string, and requireArguments throws if newInstance was
     * bypassed and no bundle exists.
     */
    private val groupKey get() = requireArguments().getString(ARG_GROUP_KEY).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ftue_brainteaser_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.ftueBrainteaserIntroCta).setOnClickListener {
            (activity as? GroupedFtueActivity)?.onBrainteaserIntroFinished(groupKey)
        }
    }

    companion object {
        private const val ARG_GROUP_KEY = "group_key"

        /**
         * Storing the key in the arguments lets it survive fragment recreation, unlike a
         * constructor parameter.
         */
        fun newInstance(groupKey: String) = GroupedBrainteaserIntroFragment().apply {
            arguments = Bundle().apply { putString(ARG_GROUP_KEY, groupKey) }
        }
    }
}
