/*
 * Lets a SkuDuration cross an Android Parcel. write stores an int identity key followed by the
 * enum's name, and read takes that key, returns an instance already seen under it, or else
 * rebuilds the value from the name. The IdentityCollection passed in is shared with any enclosing
 * write or read in the same pass.
 */
package com.quamelio.peak.app.model.billing.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SkuDuration$$Parcelable implements Parcelable, ParcelWrapper<SkuDuration> {
    /**
     * Each top-level read starts from a fresh IdentityCollection, so keys are only meaningful
     * within one parcel payload.
     */
    public static final Parcelable.Creator<SkuDuration$$Parcelable> CREATOR = new Parcelable.Creator<SkuDuration$$Parcelable>() {
        @Override
        public SkuDuration$$Parcelable createFromParcel(Parcel parcel) {
            return new SkuDuration$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SkuDuration$$Parcelable[] newArray(int size) {
            return new SkuDuration$$Parcelable[size];
        }
    };
    public SkuDuration duration;

    public SkuDuration$$Parcelable(SkuDuration duration) {
        this.duration = duration;
    }

    @Override
    public SkuDuration getParcel() {
        return this.duration;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.duration, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written in this pass is encoded as its key alone; otherwise the key is
     * followed by the name, or a null string for a null duration.
     */
    public static void write(SkuDuration duration, Parcel parcel, int flags, IdentityCollection identity) {
        int identityHashCode = identity.getKey(duration);
        if (identityHashCode != -1) {
            parcel.writeInt(identityHashCode);
            return;
        }
        identityHashCode = identity.put(duration);
        parcel.writeInt(identityHashCode);
        parcel.writeString(duration == null ? null : duration.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No slot is reserved before reading because an enum has no nested objects that could refer
     * back to it.
     */
    public static SkuDuration read(Parcel parcel, IdentityCollection identity) {
        int token = parcel.readInt();
        if (identity.containsKey(token)) {
            if (!identity.isReserved(token)) {
                return (SkuDuration) identity.get(token);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        SkuDuration duration;
        String readString = parcel.readString();
        if (readString == null) {
            duration = null;
        } else {
            // Enum.valueOf throws IllegalArgumentException for a name that is not a current
            // constant, such as one renamed since the parcel was written.
            duration = Enum.valueOf(SkuDuration.class, readString);
        }
        identity.put(token, duration);
        return duration;
    }
}
