/*
 * Packs a score system type into a Parcel and rebuilds it, using the same identity-key scheme as
 * the score system wrapper. It is called directly through CREATOR and writeToParcel, each with a
 * fresh map, or nested from the score system wrapper, which passes in its own map so shared types
 * are written once. The format is an int identity followed by the value string, but only the first
 * time an instance is seen.
 */
package com.quamelio.peak.common.games.model.game.scoringsystem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRScoreSystemType$$Parcelable
    implements Parcelable, ParcelWrapper<com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType>
{

    public final static Parcelable.Creator<SHRScoreSystemType$$Parcelable> CREATOR = new Creator<SHRScoreSystemType$$Parcelable>() {


        public SHRScoreSystemType$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new SHRScoreSystemType$$Parcelable(read(parcel$$7, new IdentityCollection()));
        }




        public SHRScoreSystemType$$Parcelable[] newArray(int size) {
            return new SHRScoreSystemType$$Parcelable[size] ;
        }

    }
    ;
    private com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType scoreSystemType$$2;

    public SHRScoreSystemType$$Parcelable(com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType scoreSystemType) {
        scoreSystemType$$2 = scoreSystemType;
    }

    public void writeToParcel(android.os.Parcel parcel$$8, int flags$$2) {
        write(scoreSystemType$$2, parcel$$8, flags$$2, new IdentityCollection());
    }



    public static void write(com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType scoreSystemType$$3, android.os.Parcel parcel$$9, int flags$$3, IdentityCollection identityMap$$3) {
        // A result of -1 means this instance has not yet gone into this parcel.
        int identity$$2 = identityMap$$3 .getKey(scoreSystemType$$3);
        if (identity$$2 != - 1) {
            parcel$$9.writeInt(identity$$2);
        } else {
            // A new key is written first, then the value string that the reader passes to the
            // constructor.
            parcel$$9.writeInt(identityMap$$3 .put(scoreSystemType$$3));
            parcel$$9.writeString(scoreSystemType$$3.value);
        }
    }


    public com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType getParcel() {
        return scoreSystemType$$2;
    }


    public static com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType read(android.os.Parcel parcel$$10, IdentityCollection identityMap$$4) {
        int identity$$3 = parcel$$10 .readInt();
        // A key seen before either returns the object already rebuilt or, if it is only reserved,
        // signals a reference loop.
        if (identityMap$$4 .containsKey(identity$$3)) {
            if (identityMap$$4 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType) identityMap$$4 .get(identity$$3));
        }
        // The slot is reserved before the string is read so the key numbering matches the order
        // the writer used.
        int key$$3 = identityMap$$4 .reserve();
        String value$$1;
        value$$1 = parcel$$10 .readString();
        com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType scoreSystemType$$1;
        // Each new identity key gives a new instance, so within one parcel equal values that were
        // written as separate objects stay separate.
        scoreSystemType$$1 = new com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType(value$$1);
        // The object is registered under both the reserved key and the parcel's key so later
        // back-references resolve to it.
        identityMap$$4 .put(key$$3, scoreSystemType$$1);
        identityMap$$4 .put(identity$$3, scoreSystemType$$1);
        return scoreSystemType$$1;
    }

    public int describeContents() {
        return 0;
    }

}
