package com.quamelio.peak.app.model.advertising.reward;

/**
 * How many rewards an ad of one type has unlocked on one day, and when the last one was stored: a
 * row of SHRAdRewardCounterDAO.
 */
public class SHRAdRewardCounter {

    private String type;
    private int dayId;
    private int counter;
    private long time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
