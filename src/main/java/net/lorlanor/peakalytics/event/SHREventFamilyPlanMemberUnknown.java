package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventFamilyPlanMemberUnknown event.
 *
 * @see ISnowplowAnalyticsEvent
 */
public final class SHREventFamilyPlanMemberUnknown implements ISnowplowAnalyticsEvent
{
    /**
     * The constructor for the SHREventFamilyPlanMemberUnknown event.
     */
    public SHREventFamilyPlanMemberUnknown()
    {
    }

    /**
     * Method for getting the name of the event
     *
     * @return a String representing the name of the event
     */

    @Override
    public String getName()
    {
        // Only ISnowplowAnalyticsEvent is implemented, so this name reaches no platform except
        // through getSnowplowName.
        return "pk_familyplan_member_unknown";
    }

    /**
     * Method for getting the name of the Snowplow event
     *
     * @return a String representing the name of the event for Snowplow
     */

    @Override
    public String getSnowplowName()
    {
        return this.getName();
    }

    /**
     * Method for getting the properties of the Snowplow event
     *
     * @return a Map representing the properties of the event for Snowplow
     */

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // Returns null rather than an empty map, because the event sends no properties.
        return null;
    }

    /**
     * Method for getting the version of the event
     *
     * @return a String representing the version of the event
     */

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }
}
