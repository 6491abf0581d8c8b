/*
 * Packs a score system into an Android Parcel and rebuilds it from one. Both directions go through
 * a shared identity map, so an instance that appears twice in one parcel is written once and is
 * then referenced by its integer key. The CREATOR builds the wrapper by calling read with a fresh
 * map, and writeToParcel calls write with a fresh map. write emits the identity, then the nested
 * type through the type wrapper's write, then the flag as an int, and read must consume them in
 * that same order.
 */
package com.quamelio.peak.common.games.model.game.scoringsystem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRScoreSystem$$Parcelable
    implements Parcelable, ParcelWrapper<com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem>
{

    /**
     * The wrapped instance, handed back unchanged by getParcel.
     */
    private com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem scoreSystem$$3;
    public final static Parcelable.Creator<SHRScoreSystem$$Parcelable> CREATOR = new Creator<SHRScoreSystem$$Parcelable>() {


        public SHRScoreSystem$$Parcelable createFromParcel(android.os.Parcel parcel$$10) {
            // Each top-level read starts a new identity map, so keys only resolve within this one
            // parcel.
            return new SHRScoreSystem$$Parcelable(read(parcel$$10, new IdentityCollection()));
        }




        public SHRScoreSystem$$Parcelable[] newArray(int size) {
            return new SHRScoreSystem$$Parcelable[size] ;
        }

    }
    ;

    public SHRScoreSystem$$Parcelable(com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem scoreSystem) {
        scoreSystem$$3 = scoreSystem;
    }

    public void writeToParcel(android.os.Parcel parcel$$11, int flags$$4) {
        write(scoreSystem$$3, parcel$$11, flags$$4, new IdentityCollection());
    }



    public static void write(com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem scoreSystem$$4, android.os.Parcel parcel$$12, int flags$$5, IdentityCollection identityMap$$5) {
        int identity$$3 = identityMap$$5 .getKey(scoreSystem$$4);
        // getKey gives -1 for an instance not yet written, so a value other than -1 means only the
        // key is written as a back-reference.
        if (identity$$3 != - 1) {
            parcel$$12.writeInt(identity$$3);
        } else {
            // put assigns a fresh key, and the key goes ahead of the fields so the reader can
            // register the rebuilt object under that same number.
            parcel$$12.writeInt(identityMap$$5 .put(scoreSystem$$4));
            com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType$$Parcelable.write(scoreSystem$$4.type, parcel$$12, flags$$5, identityMap$$5);
            // The boolean is stored as 1 or 0, and read treats only 1 as true.
            parcel$$12.writeInt(((scoreSystem$$4.freezingDifficulty)? 1 : 0));
        }
    }


    public com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem getParcel() {
        return scoreSystem$$3;
    }


    public static com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem read(android.os.Parcel parcel$$13, IdentityCollection identityMap$$6) {
        int identity$$4 = parcel$$13 .readInt();
        // A known key is either a finished object to reuse or a reserved slot whose object is
        // still being built.
        if (identityMap$$6 .containsKey(identity$$4)) {
            if (identityMap$$6 .isReserved(identity$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem) identityMap$$6 .get(identity$$4));
        }
        // The slot is reserved before the nested type is read because the object can only be built
        // after all its fields are known. If the nested data pointed back to this instance, it
        // would hit the reserved slot and throw instead of getting a half-built object.
        int key$$6 = identityMap$$6 .reserve();
        com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType type$$0;
        type$$0 = com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystemType$$Parcelable.read(parcel$$13, identityMap$$6);
        boolean freezingDifficulty$$0;
        freezingDifficulty$$0 = (parcel$$13 .readInt() == 1);
        com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem scoreSystem$$2;
        scoreSystem$$2 = new com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem(type$$0, freezingDifficulty$$0);
        // The built object is stored under both the reserved key and the key read from the parcel,
        // so later back-references to either resolve to it.
        identityMap$$6 .put(key$$6, scoreSystem$$2);
        identityMap$$6 .put(identity$$4, scoreSystem$$2);
        return scoreSystem$$2;
    }

    public int describeContents() {
        return 0;
    }

}
