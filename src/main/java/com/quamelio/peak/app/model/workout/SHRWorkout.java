/*
 * Holds one day's workout: its games, status, type, day id, finished flag and locker. It moves
 * those fields, except the locker, across Android parcels in a fixed order. Reading the status
 * through getStatus can change the stored status once the day has passed, and refreshFinished
 * derives the finished flag from that result, so reading can mutate the object.
 */
package com.quamelio.peak.app.model.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamelio.peak.common.games.model.game.locker.ILocker;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SHRWorkout implements Parcelable {
    public static final Creator<SHRWorkout> CREATOR = new Creator<SHRWorkout>() {

        @Override // android.os.Parcelable.Creator
        public final SHRWorkout createFromParcel(Parcel parcel) {
            return new SHRWorkout(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final SHRWorkout[] newArray(int i) {
            return new SHRWorkout[i];
        }
    };
    /**
     * writeToParcel does not write this field, so a workout rebuilt from a parcel has a null
     * locker.
     */
    public ILocker locker;
    public List<SHRWorkoutGame> games;
    public int dayId;
    public boolean finished;
    public SHRWorkoutStatus status;
    public SHRWorkoutType type;

    public SHRWorkout() {
        this.games = new ArrayList();
        this.status = SHRWorkoutStatus.SHRWorkoutStatusNotStarted;
        this.type = SHRWorkoutType.SHRWorkoutRegular;
    }

    /**
     * Reads status, type, games, dayId and finished in exactly the order writeToParcel writes
     * them; changing one side without the other misreads every later field.
     */
    protected SHRWorkout(Parcel parcel) {
        this.status = SHRWorkoutStatus.fromValue(parcel.readInt());
        this.type = SHRWorkoutType.fromValue(parcel.readInt());
        this.games = parcel.createTypedArrayList(SHRWorkoutGame.CREATOR);
        this.dayId = parcel.readInt();
        this.finished = parcel.readInt() != 0;
    }

    /**
     * Counts the games whose slot is 0 or more; an empty games list gives 0.
     */
    public final int countStartedGames() {
        int i = 0;
        for (SHRWorkoutGame game : this.games) {
            i = game.isStarted() ? i + 1 : i;
        }
        return i;
    }

    /**
     * Changes status as a side effect. Example: a Regular, NotStarted workout with dayId 5, read
     * when today's id is 6, is set to Failed and stays Failed on later reads. Done, Failed and
     * non-Regular workouts come back unchanged.
     */
    public final SHRWorkoutStatus getStatus() {
        // A regular workout still open after its own day counts as failed
        if (!(this.status == SHRWorkoutStatus.SHRWorkoutStatusDone || this.status == SHRWorkoutStatus.SHRWorkoutStatusFailed || this.type != SHRWorkoutType.SHRWorkoutRegular || TimeUtils.getTodayId() == this.dayId)) {
            this.status = SHRWorkoutStatus.SHRWorkoutStatusFailed;
        }
        return this.status;
    }

    /**
     * getStatus runs first, so an expired day is already marked Failed before the second
     * comparison reads status directly.
     */
    public final boolean refreshFinished() {
        this.finished = getStatus() == SHRWorkoutStatus.SHRWorkoutStatusDone || this.status == SHRWorkoutStatus.SHRWorkoutStatusFailed;
        return this.finished;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.status.value);
        parcel.writeInt(this.type.value);
        parcel.writeTypedList(this.games);
        parcel.writeInt(this.dayId);
        parcel.writeInt(this.finished ? 1 : 0);
    }
}
