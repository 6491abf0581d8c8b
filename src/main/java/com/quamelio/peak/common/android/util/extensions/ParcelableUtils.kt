package com.quamelio.peak.common.android.util.extensions

import android.os.Parcelable
import org.parceler.ParcelWrapper
import org.parceler.Parcels

// to unwrap the possible parceled content
@Suppress("UNCHECKED_CAST")
fun <T> Parcelable.unwrapParcel() =
    if (this is ParcelWrapper<*>) {
        Parcels.unwrap<T>(this)
    } else this as T

/**
 * Null stays null instead of being wrapped, so the result is nullable.
 */
fun <T> T.toParcel() =
    if (this == null) null else Parcels.wrap(this)

/** The same calls for Java and for Kotlin callers that write ParcelableUtils.toParcel(...). */
object ParcelableUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> unwrapParcel(parcelable: Parcelable?): T = parcelable?.unwrapParcel<T>() as T

    @JvmStatic
    fun <T> toParcel(input: T): Parcelable? = input.toParcel()
}
