package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRGameInstructionsSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventGameInstructionsView event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 */
public final class SHREventGameInstructionsView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent
{
    /**
     * Sent as is. A null game becomes a null map value.
     */
    private String game;
    /**
     * Read as source.value by both property methods. A null source throws NullPointerException
     * there.
     */
    private SHRGameInstructionsSource source;

    /**
     * The constructor for the SHREventGameInstructionsView event.
     *
     * @param game   the name of the game.
     * @param source the source of the event.
     */

    public SHREventGameInstructionsView(String game, SHRGameInstructionsSource source)
            {
            // Stores both values as given, with no checks.
            this.game = game;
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
        // The Apptimize, Firebase and Snowplow names all delegate to getName.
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
        // A fresh map per call, holding the same game and source keys as the Snowplow map. Keep
        // the two in step.
        Map<String, Object> properties = new HashMap<>();
        properties.put("game", game);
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
        // The word order differs from the class name, with view before instructions. Search the
        // data for this string, not the class name.
        return "pk_game_view_instructions";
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
        properties.put("game", game);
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
        // Constant for every instance.
        return "1-0-0";
    }
}
