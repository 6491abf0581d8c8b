/*
 * Carries a streak count as the only property of an analytics event. The int is stored at
 * construction and boxed into a new map on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventUCLStreakStatus implements ISnowplowAnalyticsEvent
{
    private int streak;
    
    public SHREventUCLStreakStatus(int streak)
    {
        this.streak = streak;
    }

    @Override
    public String getName()
    {
        return "ucl_streak_status";
    }

    @Override
    public String getSnowplowName() {
        return "ucl_streak_status";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<String, Object>();
        // streak is an int, so it can never be absent. A streak of 0 is sent as the Integer 0, not
        // left out.
        map.put("streak", this.streak);
        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
