package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventFamilyPlanMemberRemove event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 */
public final class SHREventFamilyPlanMemberRemove implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent
{
    /**
     * The constructor for the SHREventFamilyPlanMemberRemove event.
     */

    public SHREventFamilyPlanMemberRemove()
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
        // Apptimize, Firebase and Snowplow all take their name from getName, so the names cannot
        // drift apart.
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
        // Null instead of an empty map, so callers must handle a missing properties map for this
        // event.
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
        return "pk_familyplan_member_remove";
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
        // Also null. A property added here should be added to the Firebase method too.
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
        // The same version for every instance, since the event has no fields.
        return "1-0-0";
    }
}
