/*
 * Parcels a single SHRGameRankLevel by its enum name, using the IdentityCollection key scheme. The
 * first occurrence in a pass writes a fresh key and then the name, and a repeat writes only the
 * key. Reading mirrors this and returns the stored instance for a key it already knows.
 */
package com.quamelio.peak.common.games.model.game.rank;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Generated code.  Do not modify!
public class SHRGameRankLevel$$Parcelable
    implements Parcelable, ParcelWrapper<SHRGameRankLevel>
{

    private SHRGameRankLevel level$$0;
    public final static Parcelable.Creator<SHRGameRankLevel$$Parcelable> CREATOR = new Creator<SHRGameRankLevel$$Parcelable>() {
        public SHRGameRankLevel$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRGameRankLevel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SHRGameRankLevel$$Parcelable[] newArray(int size) {
            return new SHRGameRankLevel$$Parcelable[size] ;
        }
    }
    ;

    public SHRGameRankLevel$$Parcelable(SHRGameRankLevel level$$2) {
        level$$0 = level$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(level$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(SHRGameRankLevel level$$1, Parcel parcel$$0, int flags$$0, IdentityCollection identity$$0) {
        int key = identity$$0 .getKey(level$$1);
        if (key!= (- 1)) {
            parcel$$0 .writeInt(key);
        } else {
            parcel$$0 .writeInt(identity$$0 .put(level$$1));
            // A null level is written as a null string and reads back as null.
            parcel$$0 .writeString((level$$1 == null? null: level$$1 .name()));
        }
    }

    public int describeContents() {
        return  0;
    }

    public SHRGameRankLevel getParcel() {
        return level$$0;
    }

    public static SHRGameRankLevel read(Parcel parcel$$2, IdentityCollection identity$$2) {
        int key = parcel$$2 .readInt();
        if (identity$$2 .containsKey(key)) {
            if (identity$$2 .isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SHRGameRankLevel) identity$$2 .get(key));
        } else {
            // No reserve step is needed here, because an enum name holds no nested objects that
            // could loop back to this key.
            String localTempString = parcel$$2 .readString();
            SHRGameRankLevel level$$2;
            // Enum.valueOf throws IllegalArgumentException when the name matches no constant, so
            // renaming a constant breaks the reading of parcels written under the old name.
            identity$$2 .put(key, level$$2 =((localTempString == null? null: Enum.valueOf(SHRGameRankLevel.class, localTempString))));
            return level$$2;
        }
    }

}
