/*
 * Wraps an SHRAdvGame so it can travel in an Android Parcel, flattening only its identifier, color
 * and name; its other fields, including any cached config, are not written and come back unset.
 * writeToParcel and CREATOR each start a fresh a_2 and hand off to the static write and read,
 * which must stay in step. Each record begins with an int. When write gets a value other than -1
 * from the a_2 for this game, only that int is written; otherwise the three fields follow in a
 * fixed order.
 */
package com.quamelio.peak.game.core.model.advgame;

import android.os.Parcel;
import android.os.Parcelable;

import p.e.a_2;
import p.e.y;
import p.e.z;

public class SHRAdvGame$$Parcelable implements Parcelable, y<com.quamelio.peak.game.core.model.advgame.SHRAdvGame> {
    public SHRAdvGame sHRAdvGame$$0;
    public static final Creator<SHRAdvGame$$Parcelable> CREATOR = new Creator<SHRAdvGame$$Parcelable>() {
        public SHRAdvGame$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new SHRAdvGame$$Parcelable(SHRAdvGame$$Parcelable.read(parcel$$0, new a_2()));
        }

        public SHRAdvGame$$Parcelable[] newArray(int size) {
            return new SHRAdvGame$$Parcelable[size];
        }
    };

    public SHRAdvGame$$Parcelable(SHRAdvGame sHRAdvGame$$2) {
        this.sHRAdvGame$$0 = sHRAdvGame$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(this.sHRAdvGame$$0, parcel$$1, flags, new a_2());
    }

    public static void write(SHRAdvGame sHRAdvGame$$2, Parcel parcel$$3, int flags, a_2 identityMap$$1) {
        int identity$$1 = identityMap$$1.a(sHRAdvGame$$2);
        if(identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(identityMap$$1.b(sHRAdvGame$$2));
            // The identifier is written first because read passes it to the SHRAdvGame constructor
            // before it sets color and name, so reordering these writes would shift every field
            // that read takes back.
            parcel$$3.writeString(sHRAdvGame$$2.getIdentifier());
            parcel$$3.writeInt(sHRAdvGame$$2.getColor());
            parcel$$3.writeString(sHRAdvGame$$2.getName());
        }
    }

    public static SHRAdvGame read(Parcel parcel$$4, a_2 identityMap$$2) {
        int identity$$2 = parcel$$4.readInt();
        if(identityMap$$2.a(identity$$2)) {
            if(identityMap$$2.c(identity$$2)) {
                throw new z("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SHRAdvGame)identityMap$$2.b(identity$$2);
            }
        } else {
            int identity$$3 = identityMap$$2.a();
            // Reads in the same order write wrote: identifier, then color, then name.
            SHRAdvGame sHRAdvGame$$0 = new SHRAdvGame(parcel$$4.readString());
            identityMap$$2.a(identity$$3, sHRAdvGame$$0);
            sHRAdvGame$$0.setColor(parcel$$4.readInt());
            sHRAdvGame$$0.setName(parcel$$4.readString());
            identityMap$$2.a(identity$$2, sHRAdvGame$$0);
            return sHRAdvGame$$0;
        }
    }

    public int describeContents() {
        return 0;
    }

    public SHRAdvGame getParcel() {
        return this.sHRAdvGame$$0;
    }
}
