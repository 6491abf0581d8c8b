package com.quamelio.peak.app.util.fragment

import androidx.fragment.app.Fragment

/**
 * Ties the held value to this fragment; T must be a non-null type.
 */
fun <T: Any>Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue(this)
