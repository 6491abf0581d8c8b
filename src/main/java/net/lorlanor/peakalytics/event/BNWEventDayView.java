package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * BNWEventDayView Peakalytics event
 * <pre>
 *
 * Tracks detailed day views.
 *
 * Properties:
 * 	- dayID				String			Id of the day viewed.
 * 	- moduleID			String			Id of the module viewed.
 * </pre>
 */
public final class BNWEventDayView
        implements ISnowplowAnalyticsEvent
{

    private String dayID;
    private String moduleID;

    /**
     * Constructor for BNWEventDayView
     *
     * @param dayID		Id of the day viewed.
     * @param moduleID		Id of the module viewed.
     */
    public BNWEventDayView(String dayID, String moduleID)
    {
        this.dayID = dayID;
        this.moduleID = moduleID;
    }

    @Override
    public String getName()
    {
        return "bnw_platform_view_day";
    }

    @Override
    public String getSnowplowName()
    {
        return "bnw_platform_view_day";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    /**
     * Both keys are always present, even when an id is null. The key spelling dayID and moduleID
     * is the name sent.
     */
    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        Map<String, Object> properties = new HashMap<>();
        properties.put("dayID", dayID);
        properties.put("moduleID", moduleID);
        return properties;
    }

}
