/*
 * Lets a SHRGameSessionRoundStatus travel through an Android Parcel as an int followed, when the
 * status is new to the pass, by its constant name. Each top-level writeToParcel or
 * createFromParcel makes its own a_2, which write and read share so that a repeated status can be
 * sent as its int alone.
 */
package com.quamelio.peak.game.core.model.game.session;

import android.os.Parcel;
import android.os.Parcelable;

import p.e.a_2;
import p.e.y;
import p.e.z;

public class SHRGameSessionRoundStatus$$Parcelable implements Parcelable, y<SHRGameSessionRoundStatus> {

    public SHRGameSessionRoundStatus sHRGameSessionRoundStatus$$0;

    public SHRGameSessionRoundStatus$$Parcelable(SHRGameSessionRoundStatus status) {
        this.sHRGameSessionRoundStatus$$0 = status;
    }

    @Override
    public SHRGameSessionRoundStatus getParcel() {
        return sHRGameSessionRoundStatus$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(sHRGameSessionRoundStatus$$0, parcel, flags, new a_2());
    }

    public static void write(SHRGameSessionRoundStatus status, Parcel parcel, int flags, a_2 identityRepository) {
        // an already written instance is only referenced by its id
        int id = identityRepository.a(status);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            id = identityRepository.b(status);
            parcel.writeInt(id);
            // Only the name is stored, so the numeric value field plays no part here, and a null
            // status is written as a null string.
            parcel.writeString(status == null ? null : status.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static SHRGameSessionRoundStatus read(Parcel parcel, a_2 identityRepository) {
        int id = parcel.readInt();
        // an id seen before refers to an already read instance
        if (identityRepository.a(id)) {
            // A known id for which c(id) holds stops the read with z.
            if (identityRepository.c(id))
                throw new z("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

            else return (SHRGameSessionRoundStatus) identityRepository.b(id);
        } else {
            String saharaSource0 = parcel.readString();

            // A null name comes back as null, and an unknown name makes Enum.valueOf throw
            // IllegalArgumentException.
            SHRGameSessionRoundStatus status = saharaSource0 == null ? null : (SHRGameSessionRoundStatus) Enum.valueOf(SHRGameSessionRoundStatus.class, saharaSource0);
            // Unlike the round reader, no id is reserved first, and the status is bound only under
            // the id read from the parcel.
            identityRepository.a(id, status);
            return status;
        }
    }

    public static final Parcelable.Creator<SHRGameSessionRoundStatus$$Parcelable> CREATOR = new Parcelable.Creator<SHRGameSessionRoundStatus$$Parcelable>() {
        @Override
        public SHRGameSessionRoundStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRGameSessionRoundStatus$$Parcelable(read(parcel, new a_2()));
        }

        @Override
        public SHRGameSessionRoundStatus$$Parcelable[] newArray(int counter) {
            return new SHRGameSessionRoundStatus$$Parcelable[counter];
        }
    };
}
