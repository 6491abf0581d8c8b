package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * BNWEventModuleCompleted Peakalytics event
 * <pre>
 *
 * Tracks the completion of a module.
 *
 * Properties:
 * 	- moduleID			String			Id of the module completed.
 *
 * </pre>
 */
public final class BNWEventModuleCompleted
        implements ISnowplowAnalyticsEvent
{

    private String moduleID;

    /**
     * Constructor for BNWEventModuleCompleted
     *
     * @param moduleID		Id of the module completed.
     */
    public BNWEventModuleCompleted(String moduleID)
    {
        this.moduleID = moduleID;
    }

    @Override
    public String getName()
    {
        return "bnw_platform_module_completed";
    }

    @Override
    public String getSnowplowName()
    {
        return "bnw_platform_module_completed";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    /**
     * The key is always present even when moduleID is null. A new map is built per call.
     */
    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        Map<String, Object> properties = new HashMap<>();
        properties.put("moduleID", moduleID);
        return properties;
    }

}
