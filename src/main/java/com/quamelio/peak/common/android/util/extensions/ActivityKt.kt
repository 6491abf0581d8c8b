/*
 * Activity helpers: one hides the soft keyboard for whichever view has focus, the other reads a
 * Parcelable extra from the activity's intent and unwraps it through ParcelableUtils.
 */
package com.quamelio.peak.common.android.util.extensions

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard() {
    // With no focused view there is no window token to target, so nothing happens.
    this.currentFocus?.let { view ->
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
        )

    }
}

fun <T> Activity.getParcel(key:String):T? {
    // Returns null when the intent is missing, the key is absent or unwrapping yields null.
    if (intent != null) {
        var parcel: Parcelable? = intent.getParcelableExtra(key)
        if (parcel != null) {
            var parceledData: T? = ParcelableUtils.unwrapParcel(parcel)
            return parceledData
        }
    }
    return null
}
