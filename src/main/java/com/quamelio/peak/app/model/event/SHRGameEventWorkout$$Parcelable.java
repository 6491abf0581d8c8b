/*
 * Writes and reads an SHRGameEventWorkout to and from an Android Parcel for Parceler, as an
 * identity key followed by the six shared fields. An IdentityCollection, fresh for each top-level
 * write or read, records every instance already handled. A repeated reference is therefore stored
 * only as its key and read back as the same object. read must consume values in exactly the order
 * write produced them, since a Parcel carries no field names.
 */
package com.quamelio.peak.app.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRGameEventWorkout$$Parcelable implements Parcelable, ParcelWrapper<SHRGameEventWorkout> {
    private SHRGameEventWorkout workout;
    public static final Creator<SHRGameEventWorkout$$Parcelable> CREATOR = new Creator<SHRGameEventWorkout$$Parcelable>() {
        @Override
        public SHRGameEventWorkout$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new SHRGameEventWorkout$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SHRGameEventWorkout$$Parcelable[] newArray(int size) {
            return new SHRGameEventWorkout$$Parcelable[size];
        }
    };

    public SHRGameEventWorkout$$Parcelable(SHRGameEventWorkout workout) {
        this.workout = workout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(workout, parcel, flags, new IdentityCollection());
    }

    public static void write(SHRGameEventWorkout workout, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this instance has not been written yet in this parcel.
        int identity = identityMap.getKey(workout);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(workout));
            parcel.writeInt(workout.getTitleResID());
            parcel.writeInt(workout.getSubtitleResID());
            parcel.writeString(workout.getDetailedText());
            parcel.writeInt(workout.getBadgeDrawableID());
            parcel.writeInt(workout.getPriority());
            // The boolean travels as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(workout.isHasExtraData() ? 1 : 0);
        }
    }

    @Override
    public SHRGameEventWorkout getParcel() {
        return workout;
    }

    public static SHRGameEventWorkout read(android.os.Parcel parcel, IdentityCollection identityMap) {
        SHRGameEventWorkout workout$Parcel;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled key means the object is still being built further up the
            // call chain; the constructor needs all values first, so such a loop cannot be
            // resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                        "This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            workout$Parcel = (SHRGameEventWorkout) identityMap.get(identity);
        } else {
            // Reserves a key before reading the fields so a nested reference back to this instance
            // can be detected.
            int key = identityMap.reserve();
            int titleResID;
            int subtitleResID;
            String detailedText;
            int badgeDrawableID;
            int priority;
            boolean hasExtraData;
            {
                titleResID = parcel.readInt();
                subtitleResID = parcel.readInt();
                detailedText = parcel.readString();
                badgeDrawableID = parcel.readInt();
                priority = parcel.readInt();
                hasExtraData = (parcel.readInt() == 1);
            }
            SHRGameEventWorkout workout1 = new SHRGameEventWorkout(titleResID, subtitleResID, detailedText, badgeDrawableID, priority, hasExtraData);
            // Stores the finished object under both the reserved key and the key read from the
            // parcel, so later references with that key get this instance.
            identityMap.put(key, workout1);
            identityMap.put(identity, workout1);
            workout$Parcel = workout1;
        }
        return workout$Parcel;
    }

}
