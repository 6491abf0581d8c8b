/*
 * Holds per-round game data: a stat type with its count, a custom score, and two string-keyed maps
 * for problem details and analytics, and moves them across Android Parcels. writeToParcel and the
 * Parcel constructor use the same field order, so a field added to one must be added at the same
 * position in the other.
 */
package com.quamelio.peak.common.games.model.game.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SHRGameSessionCustomData implements Parcelable {

    private SHRGameSessionCustomDataStatType statType;
    private int stat;
    private int customScore;
    private Map<String, Object> problem;
    private Map<String, Object> customAnalytics;

    public SHRGameSessionCustomData() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; an unknown stat type number
     * falls back to Attempt through fromValue. Both maps are created empty first because readMap
     * fills an existing map.
     */
    protected SHRGameSessionCustomData(Parcel in) {
        statType = SHRGameSessionCustomDataStatType.fromValue(in.readInt());
        stat = in.readInt();
        customScore = in.readInt();
        problem = new HashMap<>();
        customAnalytics = new HashMap<>();
        in.readMap(problem, getClass().getClassLoader());
        in.readMap(customAnalytics, getClass().getClassLoader());
    }

    public int getCustomScore() {
        return customScore;
    }

    public void setCustomScore(int customScore) {
        this.customScore = customScore;
    }

    public SHRGameSessionCustomDataStatType getStatType() {
        return statType;
    }

    public void setStatType(SHRGameSessionCustomDataStatType statType) {
        this.statType = statType;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public Map<String, Object> getProblem() {
        return problem;
    }

    public void setProblem(Map<String, Object> problem) {
        this.problem = problem;
    }

    public Map<String, Object> getCustomAnalytics() {
        return customAnalytics;
    }

    public void setCustomAnalytics(Map<String, Object> customAnalytics) {
        this.customAnalytics = customAnalytics;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // statType must be set before writing, since its numeric value is written rather than the
        // constant; map values must be kinds that Parcel.writeValue can handle.
        parcel.writeInt(statType.value);
        parcel.writeInt(stat);
        parcel.writeInt(customScore);
        parcel.writeMap(problem);
        parcel.writeMap(customAnalytics);
    }

    public static final Creator<SHRGameSessionCustomData> CREATOR = new Creator<SHRGameSessionCustomData>() {
        @Override
        public SHRGameSessionCustomData createFromParcel(Parcel in) {
            return new SHRGameSessionCustomData(in);
        }

        @Override
        public SHRGameSessionCustomData[] newArray(int size) {
            return new SHRGameSessionCustomData[size];
        }
    };
}
