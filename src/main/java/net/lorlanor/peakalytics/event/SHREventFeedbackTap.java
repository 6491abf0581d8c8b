package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRRateUsSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventFeedbackTap event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 * @see IAmplitudeAnalyticsEvent
 */
public final class SHREventFeedbackTap implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent
{
    /**
     * Read as source.value in every property map. A null source throws NullPointerException when
     * properties are built.
     */
    private SHRRateUsSource source;
    /**
     * Sent unchanged. The constructor accepts any int, including zero and negatives.
     */
    private int day;
    
    /**
     * The constructor for the SHREventFeedbackTap event.
     *
     * @param source the source of the event.
     * @param day    the day of the event.
     */
    
    public SHREventFeedbackTap(SHRRateUsSource source, int day)
            {
            // Both values are stored as given, with no null or range check.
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
        // All four platform names delegate to getName, so they always match.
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
        // A fresh map per call. day is autoboxed to Integer when it is put in the map.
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
        // Holds the same two keys as the Amplitude and Snowplow maps. A key added to one map must
        // be added to all three.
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
        // Shared by every platform through the name getters.
        return "pk_feedback_tap";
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
        // Reports 1-0-1, while the shown events carrying only a source report 1-0-0. The version
        // is fixed per class, not per instance.
        return "1-0-1";
    }
}
