/*
 * Lets an SHRGameSessionRound travel through an Android Parcel by writing its fields as a fixed
 * run of ints, longs, a nested Parcelable and a status name, then rebuilding it through the
 * fourteen-argument constructor. writeToParcel and CREATOR each make a fresh a_2 and pass it down
 * to write and read. Each record begins with an int, which either stands alone or precedes the
 * full field list, so read must take values in exactly the order and types write produced them.
 */
package com.quamelio.peak.game.core.model.game.session;

import android.os.Parcel;
import android.os.Parcelable;

import p.e.a_2;
import p.e.y;
import p.e.z;

public class SHRGameSessionRound$$Parcelable implements Parcelable, y<SHRGameSessionRound> {

    public SHRGameSessionRound sHRGameSessionRound$$0;

    public SHRGameSessionRound$$Parcelable(SHRGameSessionRound round) {
        this.sHRGameSessionRound$$0 = round;
    }

    @Override
    public SHRGameSessionRound getParcel() {
        return sHRGameSessionRound$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new a_2 per call means any ids written here only relate to other objects in this same
        // write pass.
        write(sHRGameSessionRound$$0, parcel, flags, new a_2());
    }

    public static void write(SHRGameSessionRound round, Parcel parcel, int flags, a_2 identityRepository) {
        // an already written instance is only referenced by its id
        int id = identityRepository.a(round);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            // For an unseen round, the id from b(round) is written first, then every field in the
            // order read expects.
            id = identityRepository.b(round);
            parcel.writeInt(id);
            parcel.writeInt(round.getDifficulty());
            parcel.writeInt(round.getIndex());
            // The boolean is stored as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(round.isSuccess() ? 1 : 0);
            parcel.writeInt(round.getPoints());
            parcel.writeInt(round.getMidPoints());
            parcel.writeInt(round.getMultiplier());
            parcel.writeInt(round.getStreak());
            parcel.writeLong(round.getExtraTime());
            // customData may be null, and read loads it with this class's class loader.
            parcel.writeParcelable(round.getCustomData(), flags);
            SHRGameSessionRoundStatus status = round.getStatus();
            // The status goes out by enum name, not by its value field, so read needs the same
            // constant names to exist.
            parcel.writeString(status == null ? null : status.name());
            parcel.writeLong(round.getReferenceTime());
            parcel.writeLong(round.getStopTime());
            parcel.writeLong(round.getPauseTime());
            parcel.writeLong(round.getDuration());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static SHRGameSessionRound read(Parcel parcel, a_2 identityRepository) {
        int id = parcel.readInt();
        // an id seen before refers to an already read instance
        if (identityRepository.a(id)) {
            // A known id for which c(id) holds makes read throw z rather than return an instance.
            if (identityRepository.c(id))
                throw new z("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

            else return (SHRGameSessionRound) identityRepository.b(id);
        } else {
            // a() is called before any field is read, and its result is later bound to the
            // finished round alongside the written id.
            int reservedId = identityRepository.a();

            int difficulty = parcel.readInt();
            int index = parcel.readInt();
            boolean success = parcel.readInt() == 1;
            int points = parcel.readInt();
            int midPoints = parcel.readInt();
            int multiplier = parcel.readInt();
            int streak = parcel.readInt();
            long extraTime = parcel.readLong();
            SHRGameSessionCustomData customData = parcel.readParcelable(SHRGameSessionRound$$Parcelable.class.getClassLoader());
            String status = parcel.readString();
            // A null name yields a null status, and a name with no matching constant makes
            // Enum.valueOf throw IllegalArgumentException.
            SHRGameSessionRoundStatus status_ = status == null ? null : (SHRGameSessionRoundStatus) Enum.valueOf(SHRGameSessionRoundStatus.class, status);
            long referenceTime = parcel.readLong();
            long stopTime = parcel.readLong();
            long pauseTime = parcel.readLong();
            long duration = parcel.readLong();

            // configuration is not in the parcel, so the rebuilt round has a null configuration.
            SHRGameSessionRound round = new SHRGameSessionRound(difficulty, index, success, points, midPoints, multiplier, streak, extraTime, customData, status_, referenceTime, stopTime, pauseTime, duration);

            identityRepository.a(reservedId, round);
            identityRepository.a(id, round);
            return round;
        }
    }

    public static final Parcelable.Creator<SHRGameSessionRound$$Parcelable> CREATOR = new Parcelable.Creator<SHRGameSessionRound$$Parcelable>() {
        @Override
        public SHRGameSessionRound$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRGameSessionRound$$Parcelable(read(parcel, new a_2()));
        }

        @Override
        public SHRGameSessionRound$$Parcelable[] newArray(int counter) {
            return new SHRGameSessionRound$$Parcelable[counter];
        }
    };
}
