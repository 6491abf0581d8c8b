/*
 * Parcels a session status by constant name through the Parceler runtime, using an
 * IdentityCollection so a value already written in the same pass is sent as its int key only. The
 * read side mirrors this: a known key returns the stored value, otherwise the name is read and
 * mapped back with Enum.valueOf.
 */
package com.quamelio.peak.common.games.model.game.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRGameSessionStatus$$Parcelable implements Parcelable, ParcelWrapper<SHRGameSessionStatus> {

    private SHRGameSessionStatus status;
    public static final Parcelable.Creator<SHRGameSessionStatus$$Parcelable> CREATOR = new Parcelable.Creator<SHRGameSessionStatus$$Parcelable>() {
        @Override
		public SHRGameSessionStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRGameSessionStatus$$Parcelable(SHRGameSessionStatus$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
		public SHRGameSessionStatus$$Parcelable[] newArray(int size) {
            return new SHRGameSessionStatus$$Parcelable[size];
        }
    };

    public SHRGameSessionStatus$$Parcelable(SHRGameSessionStatus status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(status, parcel, flags, new IdentityCollection());
    }

    public static void write(SHRGameSessionStatus status, Parcel parcel, int flags, IdentityCollection identity) {
        // getKey returns -1 for a status not yet seen in this pass, which leads to writing a new
        // key followed by the name.
        int key = identity.getKey(status);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identity.put(status));
            parcel.writeString(status == null ? null : status.name());
        }
    }

    @Override
    public SHRGameSessionStatus getParcel() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static SHRGameSessionStatus read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SHRGameSessionStatus) identity.get(key);
        } else {
            SHRGameSessionStatus status;
            String statusName = parcel.readString();
            // A null name restores null; a name this build lacks makes Enum.valueOf throw
            // IllegalArgumentException.
            status = statusName == null ? null : Enum.valueOf(SHRGameSessionStatus.class, statusName);
            // The value is stored under the key read from the parcel so later references in the
            // same pass resolve to it.
            identity.put(key, status);

            return status;
        }
    }
}
