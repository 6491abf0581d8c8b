/*
 * Pairs one game with a slot number and an optional locker, and parcels only the game, through
 * Parceler, together with the slot. A slot of -1, set by the game constructor, means not started;
 * isStarted treats any slot of 0 or more as started.
 */
package com.quamelio.peak.app.model.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.locker.ILocker;

import org.parceler.Parcels;

public class SHRWorkoutGame implements Parcelable {
    public static final Creator<SHRWorkoutGame> CREATOR = new Creator<SHRWorkoutGame>() {

        @Override // android.os.Parcelable.Creator
        public final SHRWorkoutGame createFromParcel(Parcel parcel) {
            return new SHRWorkoutGame(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final SHRWorkoutGame[] newArray(int i) {
            return new SHRWorkoutGame[i];
        }
    };
    /**
     * Not parceled; isLocked reports false while it is null.
     */
    public ILocker locker;
    public SHRGame game;
    public int slot;

    /**
     * Leaves slot at 0, which isStarted counts as started, so callers such as the V1 reader must
     * set slot themselves.
     */
    public SHRWorkoutGame() {
    }

    protected SHRWorkoutGame(Parcel parcel) {
        // The game is read before the slot, matching the order in writeToParcel.
        this.game = Parcels.unwrap(parcel.readParcelable(SHRGame.class.getClassLoader()));
        this.slot = parcel.readInt();
    }

    public SHRWorkoutGame(SHRGame game) {
        this.game = game;
        this.slot = -1;
    }

    public final boolean isStarted() {
        return this.slot >= 0;
    }

    public final boolean isLocked() {
        return this.locker != null && this.locker.isLocked();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(Parcels.wrap(this.game), i);
        parcel.writeInt(this.slot);
    }
}
