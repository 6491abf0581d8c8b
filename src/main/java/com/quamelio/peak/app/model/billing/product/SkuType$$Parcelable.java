/*
 * Lets a SkuType cross an Android Parcel. write stores an int identity key and then the enum's
 * name, while read takes the key, reuses an instance already registered under it, or rebuilds the
 * value from the name. The IdentityCollection is shared with any enclosing write or read in the
 * same pass.
 */
package com.quamelio.peak.app.model.billing.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SkuType$$Parcelable implements Parcelable, ParcelWrapper<SkuType> {
    /**
     * A fresh IdentityCollection per top-level read keeps identity keys local to one payload.
     */
    public static final Parcelable.Creator<SkuType$$Parcelable> CREATOR = new Parcelable.Creator<SkuType$$Parcelable>() {
        @Override
        public SkuType$$Parcelable createFromParcel(Parcel parcel) {
            return new SkuType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SkuType$$Parcelable[] newArray(int size) {
            return new SkuType$$Parcelable[size];
        }
    };
    public SkuType type;

    public SkuType$$Parcelable(SkuType type) {
        this.type = type;
    }

    @Override
    public SkuType getParcel() {
        return this.type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.type, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the key alone when this value was already written in the pass, otherwise the key plus
     * the name, with a null string standing for a null type.
     */
    public static void write(SkuType type, Parcel parcel, int flags, IdentityCollection identity) {
        int identityHashCode = identity.getKey(type);
        if (identityHashCode != -1) {
            parcel.writeInt(identityHashCode);
            return;
        }
        identityHashCode = identity.put(type);
        parcel.writeInt(identityHashCode);
        parcel.writeString(type == null ? null : type.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike the product reader, no slot is reserved first, since an enum holds no nested objects
     * that could loop back.
     */
    public static SkuType read(Parcel parcel, IdentityCollection identity) {
        int token = parcel.readInt();
        if (identity.containsKey(token)) {
            if (!identity.isReserved(token)) {
                return (SkuType) identity.get(token);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        SkuType type;
        String readString = parcel.readString();
        if (readString == null) {
            type = null;
        } else {
            // Throws IllegalArgumentException when the stored name matches no current constant.
            type = Enum.valueOf(SkuType.class, readString);
        }
        identity.put(token, type);
        return type;
    }
}
