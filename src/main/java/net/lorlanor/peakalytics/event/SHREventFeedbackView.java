package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRRateUsSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventFeedbackView event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 * @see IAmplitudeAnalyticsEvent
 */
public final class SHREventFeedbackView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent
{
    /**
     * Dereferenced by each property method through source.value, so a null source throws
     * NullPointerException there.
     */
    private SHRRateUsSource source;
    /**
     * Accepted as any int and sent unchanged, with no range check.
     */
    private int day;
    
    /**
     * The constructor for the SHREventFeedbackView event.
     *
     * @param source the source of the event.
     * @param day    the day of the event.
     */
    
    public SHREventFeedbackView(SHRRateUsSource source, int day)
            {
            // Stored as given. Bad values only surface when properties are built.
            this.source = source;
            this.day = day;
        }

    /**
     * Method for getting the name of the Amplitude event
     *
     * @return a String representing the name of the event for Amplitude
     */

    @Override
    public String getAmplitudeName()
    {
        // Every platform name comes from getName, so the four platforms share one event name.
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
        // Builds a new map on every call, so callers may modify it freely. day is boxed to
        // Integer.
        Map<String, Object> properties = new HashMap<>();
        properties.put("source", source.value);
        properties.put("day", day);
        return properties;
    }

    /**
     * Method for getting the name of the Apptimize event
     *
     * @return a String representing the name of the event for Apptimize
     */

    @Override
    public String getApptimizeName()
    {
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
        // Holds the same source and day keys as the Amplitude and Snowplow maps. Change all three
        // together to keep the platforms consistent.
        Map<String, Object> properties = new HashMap<>();
        properties.put("source", source.value);
        properties.put("day", day);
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
        // The single event name used by all four platforms.
        return "pk_feedback_view";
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
        properties.put("source", source.value);
        properties.put("day", day);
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
        // Fixed at 1-0-1 for every instance, regardless of source or day.
        return "1-0-1";
    }
}
