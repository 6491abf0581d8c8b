package com.quamelio.peak.common.android.util.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Helper function that helps to show a DialogFragment allowing for state loss.
 * Similar implementation of the DialogFragment.show(manager, tag) function that avoids
 * the throwing of an IllegalStateException when trying to show a DialogFragment that was triggered from a state loss scenario.
 *
 * @param supportFragmentManager The FragmentManager used to manage the fragments
 * @param tag The tag associated with this DialogFragment
 */
fun DialogFragment.showAllowingStateLoss(supportFragmentManager: FragmentManager, tag: String?) {
    // The commit may run after onSaveInstanceState. The added dialog is then not part of the saved
    // state and may be gone after restoration.
    supportFragmentManager.beginTransaction()
        .add(this, tag)
        .commitAllowingStateLoss()
}
