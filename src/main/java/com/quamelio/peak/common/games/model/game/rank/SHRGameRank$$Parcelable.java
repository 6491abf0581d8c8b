/*
 * Lets an SHRGameRank travel through an Android Parcel, writing and reading an identity key, then
 * up, down, difficulty and the level's enum name, in that order. An IdentityCollection remembers
 * ranks already handled in one pass, so a repeated rank is written as only its key and read back
 * as the same instance. writeToParcel and CREATOR each run the static write or read with a fresh
 * collection.
 */
package com.quamelio.peak.common.games.model.game.rank;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Generated code.  Do not modify!
public class SHRGameRank$$Parcelable
    implements Parcelable, ParcelWrapper<SHRGameRank>
{

    private SHRGameRank rank$$0;
    public final static Parcelable.Creator<SHRGameRank$$Parcelable> CREATOR = new Creator<SHRGameRank$$Parcelable>() {
        public SHRGameRank$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRGameRank$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SHRGameRank$$Parcelable[] newArray(int size) {
            return new SHRGameRank$$Parcelable[size] ;
        }
    }
    ;

    public SHRGameRank$$Parcelable(SHRGameRank rank$$2) {
        rank$$0 = rank$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(rank$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(SHRGameRank rank$$1, Parcel parcel$$0, int flags$$0, IdentityCollection identity$$0) {
        int key = identity$$0 .getKey(rank$$1);
        // A key other than -1 means this rank was already written in this pass, so only the key is
        // written.
        if (key!= (- 1)) {
            parcel$$0 .writeInt(key);
        } else {
            parcel$$0 .writeInt(identity$$0 .put(rank$$1));
            parcel$$0 .writeInt(rank$$1.up);
            parcel$$0 .writeInt(rank$$1.down);
            parcel$$0 .writeInt(rank$$1.difficulty);
            SHRGameRankLevel lvl = rank$$1.level;
            parcel$$0 .writeString((lvl == null? null: lvl.name()));
        }
    }

    public int describeContents() {
        return  0;
    }

    public SHRGameRank getParcel() {
        return rank$$0;
    }

    public static SHRGameRank read(Parcel parcel$$2, IdentityCollection identity$$2) {
        int key = parcel$$2 .readInt();
        if (identity$$2 .containsKey(key)) {
            if (identity$$2 .isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SHRGameRank) identity$$2 .get(key));
        } else {
            // The slot is reserved before the constructor runs, so a nested read that reaches this
            // key again throws instead of recursing.
            int id = identity$$2 .reserve();
            // These reads must stay in the same order as the writes in write, since the Parcel
            // holds no field names.
            int up$$2 = parcel$$2 .readInt();
            int down$$2 = parcel$$2 .readInt();
            int difficulty$$2 = parcel$$2 .readInt();
            String localTempString = parcel$$2 .readString();
            SHRGameRank shrGameRank = new SHRGameRank(up$$2, down$$2, difficulty$$2, (localTempString == null? null: Enum.valueOf(SHRGameRankLevel.class, localTempString)));
            identity$$2 .put(id, shrGameRank);
            // The rank is stored under both the reserved id and the key read from the parcel, so
            // later references in the parcel resolve to this instance.
            identity$$2 .put(key, shrGameRank);
            return shrGameRank;
        }
    }

}
