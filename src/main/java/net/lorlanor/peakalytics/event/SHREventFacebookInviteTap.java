package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRFacebookInviteSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventFacebookInviteTap event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 */
public final class SHREventFacebookInviteTap implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent
{
    /**
     * Read by both property methods through source.value, so a null source makes them throw
     * NullPointerException.
     */
    private SHRFacebookInviteSource source;

    /**
     * The constructor for the SHREventFacebookInviteTap event.
     *
     * @param source the source of the event.
     */

    public SHREventFacebookInviteTap(SHRFacebookInviteSource source)
            {
            // Stored as given with no null check. A bad source only surfaces later, when a
            // property map is built.
            this.source = source;
        }

    /**
     * Method for getting the name of the Apptimize event
     *
     * @return a String representing the name of the event for Apptimize
     */

    @Override
    public String getApptimizeName()
    {
        // The Apptimize, Firebase and Snowplow names all delegate to getName, so the three
        // platforms always receive the same event name.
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
        // Builds a fresh map on every call, so a caller can add keys without changing later
        // results.
        Map<String, Object> properties = new HashMap<>();
        properties.put("source", source.value);
        return properties;
    }

    /**
     * Method for getting the name of the event
     *
     * @return a String representing the name of the event
     */

    @Override
    public String getName()
    {
        return "pk_facebook_invite_tap";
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
        Map<String, Object> properties = new HashMap<>();
        // Must hold the same key as the Firebase map so both platforms receive the same property.
        properties.put("source", source.value);
        return properties;
    }

    /**
     * Method for getting the version of the event
     *
     * @return a String representing the version of the event
     */

    @Override
    public String getVersion()
    {
        // Constant for every instance, whatever the source.
        return "1-0-0";
    }
}
