/*
 * Builds a fragment's view from a binding factory the subclass supplies. It keeps the binding
 * while the view exists and releases it when the view is destroyed.
 */
package com.quamelio.peak.app.ui.general.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : SHRBaseFragment() {

    private var _binding: VB? = null
    /**
     * Holds a binding only between onCreateView and onDestroyView.
     */
    val binding: VB get() = _binding as VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The factory receives only the inflater, not the container, so it cannot attach the new
        // view to a parent.
        _binding = bindingInflater.invoke(inflater)
        if (_binding == null) {
            throw IllegalAccessException("Binding cannot be null")
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the superclass call lets the destroyed view hierarchy be
        // collected while the fragment itself lives on.
        _binding = null
    }
}
