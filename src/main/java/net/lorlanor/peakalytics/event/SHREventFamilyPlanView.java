package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRFamilyPlanSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventFamilyPlanView event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 * @see IAmplitudeAnalyticsEvent
 */
public final class SHREventFamilyPlanView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent
{
    /**
     * Read as source.value by all three property methods. A null source therefore throws
     * NullPointerException there, not here.
     */
    private SHRFamilyPlanSource source;

    /**
     * The constructor for the SHREventFamilyPlanView event.
     *
     * @param source the source of the event.
     */

    public SHREventFamilyPlanView(SHRFamilyPlanSource source)
            {
            // Stored without a null check.
            this.source = source;
        }

    /**
     * Method for getting the name of the Amplitude event
     *
     * @return a String representing the name of the event for Amplitude
     */

    @Override
    public String getAmplitudeName()
    {
        // The Amplitude, Apptimize, Firebase and Snowplow names all delegate to getName, so
        // changing it renames the event on all four platforms.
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
        // Amplitude, Firebase and Snowplow each build their own map with the single source key.
        // Editing one map without the others makes the platforms disagree.
        Map<String, Object> properties = new HashMap<>();
        properties.put("source", source.value);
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
        Map<String, Object> properties = new HashMap<>();
        // Sends source.value, not the enum constant itself.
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
        // The word order differs from the class name, with view before familyplan. Search the data
        // for this string, not the class name.
        return "pk_view_familyplan";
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
