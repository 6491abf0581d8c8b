/*
 * Wraps a round so it can be sent through an Android Parcel, writing and reading its fields by
 * hand through the Parceler runtime. An IdentityCollection shared across one write or read maps
 * each instance to an int key, so an instance met a second time is written as its key alone and
 * read back as the same object. write and read must list the fields in the same order and with the
 * same types, or every later field is read from the wrong position.
 */
package com.quamelio.peak.common.games.model.game.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRGameSessionRound$$Parcelable implements Parcelable, ParcelWrapper<SHRGameSessionRound> {

    private SHRGameSessionRound round;
    public static final Parcelable.Creator<SHRGameSessionRound$$Parcelable> CREATOR = new Parcelable.Creator<SHRGameSessionRound$$Parcelable>() {
        @Override
		public SHRGameSessionRound$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRGameSessionRound$$Parcelable(SHRGameSessionRound$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
		public SHRGameSessionRound$$Parcelable[] newArray(int size) {
            return new SHRGameSessionRound$$Parcelable[size];
        }
    };

    public SHRGameSessionRound$$Parcelable(SHRGameSessionRound round) {
        this.round = round;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(round, parcel, flags, new IdentityCollection());
    }

    /**
     * A key other than -1 means this round was already written in this pass, so only the key goes
     * out; otherwise a fresh key is stored first, then the fields. configuration and
     * gameSessionRoundUUID are not written, so the receiver lacks the configuration and gets a new
     * UUID from the constructor.
     */
    public static void write(SHRGameSessionRound round, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(round);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identity.put(round));
            parcel.writeInt(round.getDifficulty());
            parcel.writeInt(round.getIndex());
            parcel.writeInt(round.isSuccess() ? 1 : 0);
            parcel.writeInt(round.getPoints());
            parcel.writeInt(round.getMidPoints());
            parcel.writeInt(round.getMultiplier());
            parcel.writeInt(round.getStreak());
            parcel.writeLong(round.getExtraTime());
            parcel.writeParcelable(round.getCustomData(), flags);
            SHRGameSessionRoundStatus status = round.getStatus();
            // The status goes out by constant name, with null kept as a null string, so renaming a
            // status constant stops parcels carrying the old name from being read.
            parcel.writeString(status == null ? null : status.name());
            parcel.writeLong(round.getReferenceTime());
            parcel.writeLong(round.getStopTime());
            parcel.writeLong(round.getPauseTime());
            parcel.writeLong(round.getDuration());
        }
    }

    @Override
    public SHRGameSessionRound getParcel() {
        return round;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static SHRGameSessionRound read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            // A key that is reserved but not yet filled means the round refers to itself through
            // its own fields, which constructor-based building can't resolve, so reading stops.
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SHRGameSessionRound) identity.get(key);
        } else {
            SHRGameSessionRound round;
            // The key is reserved before any field is read so that a nested reference back to this
            // round is caught above; after construction both the reserved key and the key read
            // from the parcel map to the round.
            int reservedKey = identity.reserve();
            int difficulty = parcel.readInt();
            int index = parcel.readInt();
            boolean success = parcel.readInt() == 1;
            int points = parcel.readInt();
            int midPoints = parcel.readInt();
            int multiplier = parcel.readInt();
            int streak = parcel.readInt();
            long extraTime = parcel.readLong();
            SHRGameSessionCustomData customData = (SHRGameSessionCustomData) parcel.readParcelable(SHRGameSessionRound$$Parcelable.class.getClassLoader());
            String statusName = parcel.readString();
            SHRGameSessionRoundStatus status = statusName == null ? null : Enum.valueOf(SHRGameSessionRoundStatus.class, statusName);
            long referenceTime = parcel.readLong();
            long stopTime = parcel.readLong();
            long pauseTime = parcel.readLong();
            long duration = parcel.readLong();
            round = new SHRGameSessionRound(difficulty, index, success, points, midPoints, multiplier, streak, extraTime, customData, status, referenceTime, stopTime, pauseTime, duration);
            identity.put(reservedKey, round);
            identity.put(key, round);

            return round;
        }
    }
}
