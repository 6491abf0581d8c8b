/*
 * Inflates the ViewBinding supplied through the constructor in onCreate and sets its root as the
 * content view; binding stays unset until super.onCreate has run.
 */
package com.quamelio.peak.app.ui.general.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB: ViewBinding> (private val bindingInflater: (LayoutInflater) -> VB): SHRBaseActivity()  {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)
    }
}
