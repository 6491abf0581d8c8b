/*
 * Abstract data-binding observable base that gives each subclass a layout resource id.
 */
package com.quamelio.peak.app.model.pregame.header

import androidx.annotation.LayoutRes
import androidx.databinding.BaseObservable

abstract class SHRBasePregameHeaderModule(@LayoutRes val layoutId: Int) : BaseObservable()
