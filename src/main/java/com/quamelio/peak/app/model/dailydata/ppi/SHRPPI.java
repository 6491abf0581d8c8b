/*
 * Daily data record of a PPI value for one day id, holding two plain ints with no checks.
 */
package com.quamelio.peak.app.model.dailydata.ppi;

import com.quamelio.peak.app.model.dailydata.SHRDailyData;

public class SHRPPI implements SHRDailyData {
    private int dayId;
    private int value;

    public SHRPPI() {

    }

    /**
     * The value is left at its default of 0 until it is set.
     */
    public SHRPPI(int dayId) {
        setDayId(dayId);
    }

    public SHRPPI(int dayId, int value) {
        this.dayId = dayId;
        this.value = value;
    }

    @Override
    public int getDayId() {
        return dayId;
    }

    @Override
    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }
}
