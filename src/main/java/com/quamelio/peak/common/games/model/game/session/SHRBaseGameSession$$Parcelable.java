/*
 * Packs game sessions into a Parcel through the session's own converter instead of field by field.
 * write records an identity key and then hands the object to the converter, and read reverses
 * this, caching the result under the key read from the parcel. A session that appears twice in one
 * parcel is written once and then referenced by its key.
 */
package com.quamelio.peak.common.games.model.game.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRBaseGameSession$$Parcelable
    implements Parcelable, ParcelWrapper<com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession>
{

    private com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession baseGameSession$$3;
    public final static Parcelable.Creator<SHRBaseGameSession$$Parcelable> CREATOR = new Creator<SHRBaseGameSession$$Parcelable>() {


        public SHRBaseGameSession$$Parcelable createFromParcel(android.os.Parcel parcel$$10) {
            return new SHRBaseGameSession$$Parcelable(read(parcel$$10, new IdentityCollection()));
        }




        public SHRBaseGameSession$$Parcelable[] newArray(int size) {
            return new SHRBaseGameSession$$Parcelable[size] ;
        }

    }
    ;

    public SHRBaseGameSession$$Parcelable(com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession baseGameSession) {
        baseGameSession$$3 = baseGameSession;
    }

    public void writeToParcel(android.os.Parcel parcel$$11, int flags$$4) {
        write(baseGameSession$$3, parcel$$11, flags$$4, new IdentityCollection());
    }



    public static void write(com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession baseGameSession$$4, android.os.Parcel parcel$$12, int flags$$5, IdentityCollection identityMap$$5) {
        int identity$$3 = identityMap$$5 .getKey(baseGameSession$$4);
        if (identity$$3 != - 1) {
            parcel$$12.writeInt(identity$$3);
        } else {
            // Only a first occurrence reaches the converter, which writes the whole session as one
            // nested parcelable.
            parcel$$12.writeInt(identityMap$$5 .put(baseGameSession$$4));
            new SHRBaseGameSession.SHRBaseGameSessionConverter().toParcel(baseGameSession$$4, parcel$$12);
        }
    }


    public com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession getParcel() {
        return baseGameSession$$3;
    }


    public static com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession read(android.os.Parcel parcel$$13, IdentityCollection identityMap$$6) {
        int identity$$4 = parcel$$13 .readInt();
        if (identityMap$$6 .containsKey(identity$$4)) {
            if (identityMap$$6 .isReserved(identity$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession) identityMap$$6 .get(identity$$4));
        }
        // No slot is reserved here. The converter rebuilds the whole session before its identity
        // is registered.
        com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession baseGameSession$$2;
        // The converter returns the base type, so the result is cast to the session type.
        baseGameSession$$2 = (com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession) new SHRBaseGameSession.SHRBaseGameSessionConverter().fromParcel(parcel$$13);
        // Storing the session under the parcel's key lets later back-references in this parcel
        // return this same instance.
        identityMap$$6 .put(identity$$4, baseGameSession$$2);
        return baseGameSession$$2;
    }

    public int describeContents() {
        return 0;
    }

}
