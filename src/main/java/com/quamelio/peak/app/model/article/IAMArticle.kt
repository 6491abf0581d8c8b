/*
 * Carries one in-app message article's settings (image and article URLs, display pacing, pro flag,
 * date window, campaign and offer tag) between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, or every later field
 * is misread.
 */
package com.quamelio.peak.app.model.article

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class IAMArticle(val imageUrl: String?,
                 val articleUrl: String?,
                 val gapBetweenIAMsInMinutes: Int,
                 val iamCountPerDay: Int,
                 val isForProUsers: Boolean?,
                 val startDate: Calendar?,
                 val endDate: Calendar?,
                 val campaignName: String,
                 val offerTag: String?) : Parcelable {

    /**
     * Android's Parcelable machinery looks up this CREATOR to rebuild instances; it delegates to
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<IAMArticle> {
        override fun createFromParcel(parcel: Parcel): IAMArticle {
            return IAMArticle(parcel)
        }

        override fun newArray(size: Int): Array<IAMArticle?> {
            return arrayOfNulls(size)
        }
    }

    // Dates are stored as epoch millis, -1 meaning no date
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean,
            parcel.readLong().takeIf { it != -1L }?.let { time -> Calendar.getInstance().apply { timeInMillis = time } },
            parcel.readLong().takeIf { it != -1L }?.let { time -> Calendar.getInstance().apply { timeInMillis = time } },
            parcel.readString() ?: "",
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(articleUrl)
        parcel.writeInt(gapBetweenIAMsInMinutes)
        parcel.writeInt(iamCountPerDay)
        // writeValue keeps null apart from false, and the constructor's readValue cast gives null
        // back when the stored value is not a Boolean.
        parcel.writeValue(isForProUsers)
        // Because -1 marks a missing date, a Calendar set exactly to epoch millis -1 comes back as
        // null.
        parcel.writeLong(startDate?.timeInMillis ?: -1)
        parcel.writeLong(endDate?.timeInMillis ?: -1)
        parcel.writeString(campaignName)
        parcel.writeString(offerTag)
    }

    override fun describeContents() = 0
}
