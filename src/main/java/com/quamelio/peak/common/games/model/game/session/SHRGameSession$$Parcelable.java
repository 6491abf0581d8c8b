/*
 * Writes an SHRGameSession into an Android Parcel and rebuilds it from one, acting as a Parceler
 * wrapper whose CREATOR and writeToParcel both go through the static write and read. Each
 * top-level operation uses one IdentityCollection. An object reached twice is therefore written
 * once and afterwards referenced by its integer key. Nested rounds and the game are passed to
 * their own wrappers with the same collection. read must consume values in exactly the order write
 * produces them.
 */
package com.quamelio.peak.common.games.model.game.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamelio.peak.common.games.model.game.SHRGame$$Parcelable;

import java.util.ArrayList;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRGameSession$$Parcelable
    implements Parcelable, ParcelWrapper<SHRGameSession>
{

    /**
     * The wrapped session; writeToParcel serializes it and getParcel returns it.
     */
    private SHRGameSession session$$6;
    public final static Parcelable.Creator<SHRGameSession$$Parcelable> CREATOR = new Parcelable.Creator<SHRGameSession$$Parcelable>() {


        @Override
        public SHRGameSession$$Parcelable createFromParcel(Parcel parcel$$5) {
            // A fresh IdentityCollection per top-level read, so keys from one parcel never resolve
            // against objects from another.
            return new SHRGameSession$$Parcelable(SHRGameSession$$Parcelable.read(parcel$$5, new IdentityCollection()));
        }

        @Override
        public SHRGameSession$$Parcelable[] newArray(int size) {
            return new SHRGameSession$$Parcelable[size] ;
        }

    } ;

    public SHRGameSession$$Parcelable(SHRGameSession session$$12) {
        session$$6 = session$$12;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // Each top-level write starts its own identity collection, matching the fresh one used by
        // createFromParcel.
        SHRGameSession$$Parcelable.write(session$$6, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(SHRGameSession session$$13, Parcel parcel$$2, int flags$$1, IdentityCollection identityMap$$2) {
        // getKey yields -1 for a session not yet written in this pass. Otherwise only its key is
        // written, and read returns the instance it already built for that key.
        int identity$$2 = identityMap$$2 .getKey(session$$13);
        if (identity$$2 != (-1)) {
            parcel$$2 .writeInt(identity$$2);
            return ;
        }
        // put assigns the key that comes before the fields; read takes this int first to decide
        // between a back-reference and a full object.
        parcel$$2 .writeInt(identityMap$$2 .put(session$$13));
        // Enums travel by name(), with a null string for null. read turns the name back with
        // Enum.valueOf, which throws on a name the enum does not have.
        parcel$$2 .writeString(((session$$13 .getStatus() == null)?null:session$$13 .getStatus().name()));
        parcel$$2 .writeString(session$$13 .getGameId());
        parcel$$2 .writeString(session$$13 .getGameUUID());
        parcel$$2 .writeLong(session$$13 .getPauseTime());
        // A count of -1 marks a null list, while 0 marks an empty one, so read can restore the two
        // cases separately.
        if (session$$13 .getRounds() == null) {
            parcel$$2 .writeInt((-1));
        } else {
            parcel$$2 .writeInt(session$$13 .getRounds().size());
            for (SHRGameSessionRound shrGameSessionRound : session$$13 .getRounds()) {
                SHRGameSessionRound$$Parcelable.write(shrGameSessionRound, parcel$$2, flags$$1, identityMap$$2);
            }
        }
        parcel$$2 .writeString(((session$$13 .getSource() == null)?null:session$$13 .getSource().name()));
        parcel$$2 .writeInt(session$$13 .getCurrentScore());
        parcel$$2 .writeInt(session$$13 .getInitialDifficulty());
        parcel$$2 .writeInt(session$$13 .getInitialRank());
        parcel$$2 .writeInt(session$$13 .getInitialMultiplier());
        parcel$$2 .writeInt(session$$13 .getCurrentDifficulty());
        parcel$$2 .writeInt(session$$13 .getCurrentMultiplier());
        // Booleans are written as 1 or 0; read treats only 1 as true.
        parcel$$2 .writeInt(((session$$13 .isBlockDifficulty() == true)?1:0));
        parcel$$2 .writeString(session$$13 .getWorkoutPlanId());
        parcel$$2 .writeInt(session$$13 .getGamePlayStatus());
        // The nullable flag takes one or two ints: -1 for null, or 1 followed by the 1/0 value.
        // Example: true is written as 1, 1 and null as -1 alone.
        if (session$$13 .getIsDailyCompleted() == null) {
            parcel$$2 .writeInt((-1));
        } else {
            parcel$$2 .writeInt(1);
            parcel$$2 .writeInt(((session$$13 .getIsDailyCompleted() == true)?1:0));
        }
        // The game goes last and shares the identity collection, so a game already written in this
        // pass becomes a key reference.
        SHRGame$$Parcelable.write(session$$13 .getGame(), parcel$$2, flags$$1, identityMap$$2);
    }

    @Override
    public SHRGameSession getParcel() {
        return session$$6;
    }

    public static SHRGameSession read(Parcel parcel$$3, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$3 .readInt();
        // A known key is a back-reference. If its slot is still only reserved, the object it
        // points to is still being built and cannot be handed out, so reading stops with an
        // exception.
        if (identityMap$$3 .containsKey(identity$$3)) {
            if (identityMap$$3 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SHRGameSession) identityMap$$3 .get(identity$$3));
        }
        // Reserving a slot marks this session as under construction while its rounds are read,
        // which must happen before the constructor can run.
        int reservation$$2 = identityMap$$3 .reserve();
        String statusName$$2 = parcel$$3 .readString();
        SHRGameSessionStatus status$$2 = ((statusName$$2 == null)?null:Enum.valueOf(SHRGameSessionStatus.class, statusName$$2));
        String gameId$$2 = parcel$$3 .readString();
        String gameUUID$$1 = parcel$$3 .readString();
        long pauseTime$$6 = parcel$$3 .readLong();
        java.util.ArrayList<SHRGameSessionRound> list$$2;
        int count$$2 = parcel$$3 .readInt();
        if (count$$2 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new ArrayList<SHRGameSessionRound>(count$$2) ;
            for (int i$$4 = 0; (i$$4 < count$$2); i$$4 ++) {
                list$$2 .add(SHRGameSessionRound$$Parcelable.read(parcel$$3, identityMap$$3));
            }
        }
        String sourceName$$4 = parcel$$3 .readString();
        SHRGamePlaySource source$$4 = ((sourceName$$4 == null)?null:Enum.valueOf(SHRGamePlaySource.class, sourceName$$4));
        int currentScore$$2 = parcel$$3 .readInt();
        int initialDifficulty$$2 = parcel$$3 .readInt();
        int initialRank$$2 = parcel$$3 .readInt();
        int initialMultiplier$$2 = parcel$$3 .readInt();
        int currentDifficulty$$2 = parcel$$3 .readInt();
        int currentMultiplier$$2 = parcel$$3 .readInt();
        boolean blockDifficulty$$2 = (parcel$$3 .readInt() == 1);
        String workoutPlanId$$2 = parcel$$3 .readString();
        // Values taken by the parcel constructor are passed in one call; the rest are applied
        // afterwards through setters, in write order.
        SHRGameSession session$$10 = new SHRGameSession(status$$2, gameId$$2, gameUUID$$1, pauseTime$$6, list$$2, source$$4, currentScore$$2, initialDifficulty$$2, initialRank$$2, initialMultiplier$$2, currentDifficulty$$2, currentMultiplier$$2, blockDifficulty$$2, workoutPlanId$$2);
        // Registering the built session before the game is read lets a reference to this session
        // from inside the game resolve to this object instead of the reservation.
        identityMap$$3 .put(reservation$$2, session$$10);
        session$$10 .setGamePlayStatus(parcel$$3 .readInt());
        Boolean isDailyCompleted$$2 = null;
        int __isDailyCompleted$$2 = parcel$$3 .readInt();
        // Mirrors the one-or-two-int encoding from write: a negative marker consumes no further
        // int.
        if (__isDailyCompleted$$2 < 0) {
            isDailyCompleted$$2 = null;
        } else {
            isDailyCompleted$$2 = (parcel$$3 .readInt() == 1);
        }
        session$$10 .setIsDailyCompleted(isDailyCompleted$$2);
        session$$10 .setGame(SHRGame$$Parcelable.read(parcel$$3, identityMap$$3));
        // Also stores the session under the key read from the parcel, so later back-references in
        // the same parcel return this instance.
        identityMap$$3 .put(identity$$3, session$$10);
        return session$$10;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
