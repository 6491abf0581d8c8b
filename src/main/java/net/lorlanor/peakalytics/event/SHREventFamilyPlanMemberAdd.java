package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventFamilyPlanMemberAdd event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 */
public final class SHREventFamilyPlanMemberAdd implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent
{
    /**
     * The constructor for the SHREventFamilyPlanMemberAdd event.
     */

    public SHREventFamilyPlanMemberAdd()
    {
    }

    /**
     * Method for getting the name of the Apptimize event
     *
     * @return a String representing the name of the event for Apptimize
     */

    @Override
    public String getApptimizeName()
    {
        // Every platform name delegates to getName. Renaming it renames the event for Apptimize,
        // Firebase and Snowplow at once.
        return this.getName();
    }

    /**
     * Method for getting the name of the Firebase event
     *
     * @return a String representing the name of the event for Firebase
     */

    @Override
    public String getFirebaseName()
    {
        return this.getName();
    }

    /**
     * Method for getting the properties of the Firebase event
     *
     * @return a Map representing the properties of the event for Firebase
     */

    @Override
    public Map<String, Object> getFirebaseProperties()
    {
        // Returns null rather than an empty map. This event carries no properties, and callers
        // receive no map at all.
        return null;
    }

    /**
     * Method for getting the name of the event
     *
     * @return a String representing the name of the event
     */

    @Override
    public String getName()
    {
        return "pk_familyplan_member_add";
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
        // Null, matching the Firebase method. Keep both in step if properties are ever added.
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
        // A fixed version, since nothing about this event varies between instances.
        return "1-0-0";
    }
}
