/*
 * Holds one day's points total and its target, and can travel between Android components as a
 * Parcelable. Day id and value satisfy SHRDailyData, so the generic daily-data DAO and service can
 * store the record and index it by day.
 */
package com.quamelio.peak.app.model.dailydata.points;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamelio.peak.app.model.dailydata.SHRDailyData;

public class SHRPoints implements SHRDailyData, Parcelable {

    private int dayId;
    private int value;
    private int target;

    public SHRPoints() {

    }

    public SHRPoints(int dayId) {
        setDayId(dayId);
    }

    /**
     * Leaves target at 0, which targetReached treats as no target.
     */
    public SHRPoints(int dayId, int value) {
        this.dayId = dayId;
        this.value = value;
    }

    /**
     * A target of 0 or less never counts as reached, even when value is positive.
     */
    public boolean targetReached(){
        return (target > 0 ) && (value >= target);
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    /**
     * Goes negative once value passes target: value 52000 with target 50000 gives -2000.
     */
    public int pointsToTarget() {
        return target - value;
    }

    /**
     * Parcelable code.
     */
    public static final Parcelable.Creator CREATOR = new Creator<SHRPoints>() {

        @Override
        public SHRPoints[] newArray(int size) {
            return new SHRPoints[size];
        }

        @Override
        public SHRPoints createFromParcel(Parcel source) {
            return new SHRPoints(source);
        }
    };

    /**
     * Reads must stay in the same order as writeToParcel: value first, then target, then day id.
     */
    public SHRPoints(Parcel in) {
        value = in.readInt();
        target = in.readInt();
        dayId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeInt(target);
        dest.writeInt(dayId);
    }
}
