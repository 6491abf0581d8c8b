package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventFavouriteGamesLimitReached event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IAmplitudeAnalyticsEvent
 */
public final class SHREventFavouriteGamesLimitReached implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent
{
    /**
     * The constructor for the SHREventFavouriteGamesLimitReached event.
     */
    public SHREventFavouriteGamesLimitReached()
    {
    }

    /**
     * Method for getting the name of the Amplitude event
     *
     * @return a String representing the name of the event for Amplitude
     */

    @Override
    public String getAmplitudeName()
    {
        // Only Amplitude and Snowplow are implemented, and both take their name from getName.
        return this.getName();
    }

    /**
     * Method for getting the properties of the Amplitude event
     *
     * @return a Map representing the properties of the event for Amplitude
     */

    @Override
    public Map<String, Object> getAmplitudeProperties()
    {
        // Null rather than an empty map, because this event carries no properties.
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
        return "pk_favourite_games_limit_reached";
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
        // Null as well. Keep this in step with the Amplitude method if properties are ever added.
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
        // A fixed version, since the event has no fields.
        return "1-0-0";
    }
}
