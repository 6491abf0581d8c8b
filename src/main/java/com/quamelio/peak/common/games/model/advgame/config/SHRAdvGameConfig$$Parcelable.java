/*
 * Wraps an SHRAdvGameConfig so it can pass through an Android Parcel, carrying only the number of
 * difficulties and the identifier after the identity key. Both base-class fields are reached
 * through SHRBaseGameConfig$$PackageHelper accessors. The scoring parameters and success value are
 * marked @Transient on the config and are not written. An unparceled config therefore holds them
 * as null until fromDictionary runs again.
 */
package com.quamelio.peak.common.games.model.advgame.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamelio.peak.common.games.model.game.config.SHRBaseGameConfig$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRAdvGameConfig$$Parcelable implements Parcelable, ParcelWrapper<SHRAdvGameConfig> {

    private SHRAdvGameConfig config;

    public SHRAdvGameConfig$$Parcelable(SHRAdvGameConfig object) {
        config = object;
    }

    public static final Parcelable.Creator<SHRAdvGameConfig$$Parcelable> CREATOR = new Parcelable.Creator<SHRAdvGameConfig$$Parcelable>() {
        public SHRAdvGameConfig$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRAdvGameConfig$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SHRAdvGameConfig$$Parcelable[] newArray(int size) {
            return new SHRAdvGameConfig$$Parcelable[size];
        }
    };

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel out, int flags) {
        write(config, out, flags, new IdentityCollection());
    }

    public static void write(SHRAdvGameConfig object, Parcel parcel, int flags, IdentityCollection collection) {
        // An object already written in this parcel is sent as its key alone. -1 means it is new,
        // so it gets a fresh key followed by its two values.
        int identity = collection.getKey(object);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(collection.put(object));
            parcel.writeInt(SHRBaseGameConfig$$PackageHelper.accessSHRBaseGameConfig$FG$numberOfDifficulties(object));
            parcel.writeString(SHRBaseGameConfig$$PackageHelper.accessSHRBaseGameConfig$FG$identifier(object));
        }
    }

    public SHRAdvGameConfig getParcel() {
        return config;
    }

    public static SHRAdvGameConfig read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            if (collection.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (SHRAdvGameConfig) collection.get(identity);
        }

        int reserved = collection.reserve();
        // Java evaluates arguments left to right, so readInt runs before readString, matching the
        // write order of number of difficulties then identifier; swapping them would misread the
        // parcel.
        SHRAdvGameConfig new_config = new SHRAdvGameConfig(parcel.readInt(), parcel.readString());
        collection.put(reserved, new_config);
        collection.put(identity, new_config);
        return new_config;
    }
}
