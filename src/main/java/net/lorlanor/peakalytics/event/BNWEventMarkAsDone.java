package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * BNWEventMarkAsDone Peakalytics event
 * <pre>
 * Tracks completion of a day.
 *
 * Properties:
 * 	- dayID				String			Id of the day completed.
 * 	- moduleID			String			Id of the module completed.
 *
 * </pre>
 */
public final class BNWEventMarkAsDone
        implements ISnowplowAnalyticsEvent
{

    private String dayID;
    private String moduleID;

    /**
     * Constructor for BNWEventMarkAsDone
     *
     * @param dayID		Id of the day completed.
     * @param moduleID		Id of the module completed.
     */
    public BNWEventMarkAsDone(String dayID, String moduleID)
    {
        this.dayID = dayID;
        this.moduleID = moduleID;
    }

    @Override
    public String getName()
    {
        return "bnw_platform_mark_as_done";
    }

    @Override
    public String getSnowplowName()
    {
        return "bnw_platform_mark_as_done";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    /**
     * Both keys are always present, even when an id is null. Renaming a key changes what is sent.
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
