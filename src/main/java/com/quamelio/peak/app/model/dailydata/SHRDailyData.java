/*
 * A per-day integer value keyed by an integer day id.
 */
package com.quamelio.peak.app.model.dailydata;

public interface SHRDailyData {
    public int getDayId();

    public void setDayId(int dayId);

    public int getValue();

    public void setValue(int value);
}
