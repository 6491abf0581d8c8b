/*
 * Wraps Android's CountDownTimer so that each tick's remaining time becomes a formatted string,
 * which is passed with the raw milliseconds to an optional listener. Below two days remaining, the
 * hours pattern gets hours, minutes and seconds. From two days up, the days pattern gets days,
 * hours and minutes, and the hours pattern is used if no days pattern was given. While the
 * listener is null, ticks and the finish event are dropped. Counting begins only when the
 * inherited start() is called.
 */
package com.quamelio.peak.ui.components.util.time;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class TextCountDown extends CountDownTimer
{

    /**
     * Both are String.format patterns that each receive three long arguments, largest unit first.
     */
    private String hoursPattern, daysPattern;
    private CountDownListener listener;

    public TextCountDown(final long millisInFuture, final long countDownInterval, final CountDownListener listener,
                         final String hoursPattern, final String daysPattern)
    {
        super(millisInFuture, countDownInterval);

        this.listener = listener;
        this.hoursPattern = hoursPattern;
        this.daysPattern = daysPattern;
    }

    public TextCountDown(final long millisInFuture, final CountDownListener listener, final String hoursPattern,
                         final String daysPattern)
    {
        // A 1000 ms interval gives one tick per second.
        this(millisInFuture, 1000L, listener, hoursPattern,daysPattern);
    }

    public TextCountDown(final long millisInFuture, final String hoursPattern,
                         final String daysPattern)
    {
        // The timer starts with no listener and stays silent until setListener supplies one.
        this(millisInFuture, (CountDownListener)null, hoursPattern, daysPattern);
    }

    public void setListener(final CountDownListener listener)
    {
        this.listener = listener;
    }

    public CountDownListener getListener()
    {
        return listener;
    }

    @Override
    public void onTick(final long millisUntilFinished)
    {
        if (this.listener != null)
        {
            // Below two days the hours pattern is used, otherwise the days pattern
            if (millisUntilFinished < 172800000L)
            {
                // These are total hours, not hours within a day, so below the 48-hour threshold
                // this value runs from 0 to 47.
                final long elapsedHours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                // These are minutes and seconds within the hour and minute, found by subtracting
                // whole larger units; for example 5,430,000 ms gives 1 h, then 90 − 60 = 30 min,
                // then 5430 − 5400 = 30 s.
                final long elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) * 60;
                final long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) * 60;

                this.listener.onCountDownTick(String.format(this.hoursPattern, elapsedHours, elapsedMinutes, elapsedSeconds), millisUntilFinished);
            }
            else
            {
                final long elapsedDays = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                // For example, 200,000,000 ms gives 2 days, then 55 − 48 = 7 h, then 3333 − 3300 =
                // 33 min.
                final long elapsedHours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - (TimeUnit.MILLISECONDS.toDays(millisUntilFinished)) * 24;
                final long elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) * 60;

                String pattern = this.daysPattern != null ? this.daysPattern : this.hoursPattern;

                this.listener.onCountDownTick(String.format(pattern, elapsedDays, elapsedHours, elapsedMinutes), millisUntilFinished);
            }
        }
    }

    @Override
    public void onFinish()
    {
        if (this.listener != null)
        {
            // This fires once, when the countdown reaches zero, and only if a listener is set at
            // that moment.
            this.listener.onFinish();
        }
    }

    public static interface CountDownListener
    {
        void onCountDownTick(final String text, final long millis);
        void onFinish();
    }

}
