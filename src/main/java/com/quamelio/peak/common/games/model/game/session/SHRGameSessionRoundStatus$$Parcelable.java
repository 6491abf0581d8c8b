/*
 * Parcels a single round status by its constant name through the Parceler runtime, with an
 * IdentityCollection deduplicating repeats within one write or read pass. The name string, not the
 * enum's int value, is what travels, so the reader depends on constant names matching on both
 * sides.
 */
package com.quamelio.peak.common.games.model.game.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRGameSessionRoundStatus$$Parcelable implements Parcelable, ParcelWrapper<SHRGameSessionRoundStatus> {

    private SHRGameSessionRoundStatus status;
    public static final Parcelable.Creator<SHRGameSessionRoundStatus$$Parcelable> CREATOR = new Parcelable.Creator<SHRGameSessionRoundStatus$$Parcelable>() {
        @Override
		public SHRGameSessionRoundStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRGameSessionRoundStatus$$Parcelable(SHRGameSessionRoundStatus$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
		public SHRGameSessionRoundStatus$$Parcelable[] newArray(int size) {
            return new SHRGameSessionRoundStatus$$Parcelable[size];
        }
    };

    public SHRGameSessionRoundStatus$$Parcelable(SHRGameSessionRoundStatus status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call means deduplication only spans this one write.
        write(status, parcel, flags, new IdentityCollection());
    }

    public static void write(SHRGameSessionRoundStatus status, Parcel parcel, int flags, IdentityCollection identity) {
        // Every constant is a single instance, so a status seen earlier in the same pass is
        // written as its key alone.
        int key = identity.getKey(status);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identity.put(status));
            parcel.writeString(status == null ? null : status.name());
        }
    }

    @Override
    public SHRGameSessionRoundStatus getParcel() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static SHRGameSessionRoundStatus read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SHRGameSessionRoundStatus) identity.get(key);
        } else {
            SHRGameSessionRoundStatus status;
            String statusName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException for a name this build doesn't define; a
            // null string restores null.
            status = statusName == null ? null : Enum.valueOf(SHRGameSessionRoundStatus.class, statusName);
            // Unlike the round reader, no key is reserved first, since a status has no fields that
            // could refer back to it.
            identity.put(key, status);

            return status;
        }
    }
}
