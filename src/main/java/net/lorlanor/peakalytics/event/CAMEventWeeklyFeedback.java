/*
 * Analytics event with one fixed name for the generic and Snowplow channels, version 1-0-0,
 * reporting three integers given at construction under the keys masks, time and streak.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class CAMEventWeeklyFeedback
        implements ISnowplowAnalyticsEvent
{

    private int masks;
    private int time;
    private int streak;

    public CAMEventWeeklyFeedback(int masks, int time, int streak)
    {
        this.masks = masks;
        this.time = time;
        this.streak = streak;
    }

    @Override
    public String getName()
    {
        return "cam_weekly_feedback";
    }

    @Override
    public String getSnowplowName()
    {
        return "cam_weekly_feedback";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // Builds a new map per call; new CAMEventWeeklyFeedback(3, 60, 2) shows "masks: 3", "time:
        // 60" and "streak: 2" in the dev console, in HashMap order rather than insertion order.
        Map<String, Object> properties = new HashMap<>();
        properties.put("masks", masks);
        properties.put("time", time);
        properties.put("streak", streak);
        return properties;
    }

}
