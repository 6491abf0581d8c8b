/*
 * Carries a SHRGameSessionStatus across an Android Parcel by writing an int and, the first time
 * that status appears in a pass, its constant name. writeToParcel and CREATOR each start a fresh
 * a_2 that write and read then share, and read must take the int before deciding whether a name
 * follows.
 */
package com.quamelio.peak.game.core.model.game.session;

import android.os.Parcel;
import android.os.Parcelable;

import p.e.a_2;
import p.e.y;
import p.e.z;

public class SHRGameSessionStatus$$Parcelable implements Parcelable, y<SHRGameSessionStatus> {

    public SHRGameSessionStatus sHRGameSessionStatus$$0;

    public SHRGameSessionStatus$$Parcelable(SHRGameSessionStatus status) {
        this.sHRGameSessionStatus$$0 = status;
    }

    @Override
    public SHRGameSessionStatus getParcel() {
        return sHRGameSessionStatus$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Because the a_2 is new here, ids written by this call are not shared with any other
        // writeToParcel call.
        write(sHRGameSessionStatus$$0, parcel, flags, new a_2());
    }

    public static void write(SHRGameSessionStatus status, Parcel parcel, int flags, a_2 identityRepository) {
        // an already written instance is only referenced by its id
        int id = identityRepository.a(status);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            id = identityRepository.b(status);
            parcel.writeInt(id);
            // The constant is identified by name, so renaming a SHRGameSessionStatus constant
            // stops read from finding it.
            parcel.writeString(status == null ? null : status.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static SHRGameSessionStatus read(Parcel parcel, a_2 identityRepository) {
        int id = parcel.readInt();
        // an id seen before refers to an already read instance
        if (identityRepository.a(id)) {
            if (identityRepository.c(id))
                throw new z("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

            else return (SHRGameSessionStatus) identityRepository.b(id);
        } else {
            String saharaSource0 = parcel.readString();
            // A null name is read back as a null status, and a name with no matching constant
            // throws IllegalArgumentException from Enum.valueOf.
            SHRGameSessionStatus status = saharaSource0 == null ? null : (SHRGameSessionStatus) Enum.valueOf(SHRGameSessionStatus.class, saharaSource0);
            identityRepository.a(id, status);
            return status;
        }
    }

    public static final Parcelable.Creator<SHRGameSessionStatus$$Parcelable> CREATOR = new Parcelable.Creator<SHRGameSessionStatus$$Parcelable>() {
        @Override
        public SHRGameSessionStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRGameSessionStatus$$Parcelable(read(parcel, new a_2()));
        }

        @Override
        public SHRGameSessionStatus$$Parcelable[] newArray(int counter) {
            // The array is only allocated, and every slot starts as null.
            return new SHRGameSessionStatus$$Parcelable[counter];
        }
    };
}
