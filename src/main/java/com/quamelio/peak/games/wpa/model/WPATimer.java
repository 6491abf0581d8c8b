/*
 * Countdown in whole seconds: getTime formats it as zero-padded minutes:seconds, such as 125
 * giving "02:05"; updateTime subtracts one and stops at zero.
 */
package com.quamelio.peak.games.wpa.model;

import java.util.Locale;

public class WPATimer {

    private int timerNumber;

    public WPATimer(int timer) {
        this.timerNumber = timer;
    }
    public int getTimeValue() {
        return this.timerNumber;
    }

    public String getTime() {
        int minutes = timerNumber / 60;
        int seconds = timerNumber % 60;
        String formattedTime = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
        return formattedTime;
    }

    public synchronized void updateTime() {
        if (this.timerNumber > 0) {
            timerNumber--;
        }
    }
}
