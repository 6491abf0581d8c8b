/*
 * Wraps an SHRAdvGameConfig for an Android Parcel, carrying only the number of difficulties and
 * the identifier from its SHRBaseGameConfig part. Scoring parameters, success values and any open
 * database state are not written, so a config rebuilt by read has none of them. writeToParcel and
 * CREATOR each start a fresh a_2 and hand off to the static write and read. Each record begins
 * with an int, and the two fields follow only when write gets -1 from the a_2 for this config.
 */
package com.quamelio.peak.game.core.model.advgame.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamelio.peak.game.core.model.game.config.SHRBaseGameConfig$$PackageHelper;

import p.e.a_2;
import p.e.y;
import p.e.z;

public class SHRAdvGameConfig$$Parcelable implements Parcelable, y<com.quamelio.peak.game.core.model.advgame.config.SHRAdvGameConfig> {
    public SHRAdvGameConfig sHRAdvGameConfig$$0;
    public static final Creator<SHRAdvGameConfig$$Parcelable> CREATOR = new Creator<SHRAdvGameConfig$$Parcelable>() {
        public SHRAdvGameConfig$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new SHRAdvGameConfig$$Parcelable(SHRAdvGameConfig$$Parcelable.read(parcel$$0, new a_2()));
        }

        public SHRAdvGameConfig$$Parcelable[] newArray(int size) {
            return new SHRAdvGameConfig$$Parcelable[size];
        }
    };

    public SHRAdvGameConfig$$Parcelable(SHRAdvGameConfig sHRAdvGameConfig$$2) {
        this.sHRAdvGameConfig$$0 = sHRAdvGameConfig$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(this.sHRAdvGameConfig$$0, parcel$$1, flags, new a_2());
    }

    public static void write(SHRAdvGameConfig sHRAdvGameConfig$$2, Parcel parcel$$3, int flags, a_2 identityMap$$1) {
        int identity$$1 = identityMap$$1.a(sHRAdvGameConfig$$2);
        if(identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(identityMap$$1.b(sHRAdvGameConfig$$2));
            // Both values are read from the base class through SHRBaseGameConfig$$PackageHelper.
            // They are written in the same order the two-argument SHRAdvGameConfig constructor
            // takes them: number of difficulties, then identifier.
            parcel$$3.writeInt(SHRBaseGameConfig$$PackageHelper.accessSHRBaseGameConfig$FG$numberOfDifficulties(sHRAdvGameConfig$$2));
            parcel$$3.writeString(SHRBaseGameConfig$$PackageHelper.accessSHRBaseGameConfig$FG$identifier(sHRAdvGameConfig$$2));
        }
    }

    public static SHRAdvGameConfig read(Parcel parcel$$4, a_2 identityMap$$2) {
        int identity$$2 = parcel$$4.readInt();
        if(identityMap$$2.a(identity$$2)) {
            if(identityMap$$2.c(identity$$2)) {
                throw new z("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SHRAdvGameConfig)identityMap$$2.b(identity$$2);
            }
        } else {
            int identity$$3 = identityMap$$2.a();
            // Java evaluates arguments left to right, so readInt takes the difficulty count before
            // readString takes the identifier, matching the order write used.
            SHRAdvGameConfig sHRAdvGameConfig$$0 = new SHRAdvGameConfig(parcel$$4.readInt(), parcel$$4.readString());
            identityMap$$2.a(identity$$3, sHRAdvGameConfig$$0);
            identityMap$$2.a(identity$$2, sHRAdvGameConfig$$0);
            return sHRAdvGameConfig$$0;
        }
    }

    public int describeContents() {
        return 0;
    }

    public SHRAdvGameConfig getParcel() {
        return this.sHRAdvGameConfig$$0;
    }
}
