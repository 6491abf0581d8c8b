package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventGameInstructionsReplay event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 */
public final class SHREventGameInstructionsReplay implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent
{
    /**
     * The only property this event sends. A null game is put in the map as a null value, which
     * HashMap allows.
     */
    private String game;

    /**
     * The constructor for the SHREventGameInstructionsReplay event.
     *
     * @param game the name of the game.
     */

    public SHREventGameInstructionsReplay(String game)
            {
            // Stored without a null check.
            this.game = game;
        }

    /**
     * Method for getting the name of the Apptimize event
     *
     * @return a String representing the name of the event for Apptimize
     */

    @Override
    public String getApptimizeName()
    {
        // Apptimize, Firebase and Snowplow all use getName, so the names stay identical.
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
        // Firebase and Snowplow each build a map with just the game key. Keep the two in step.
        Map<String, Object> properties = new HashMap<>();
        properties.put("game", game);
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
        // The word order differs from the class name, with replay before instructions. Search the
        // data for this string.
        return "pk_game_replay_instructions";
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
        // The same version for every instance.
        return "1-0-0";
    }
}
