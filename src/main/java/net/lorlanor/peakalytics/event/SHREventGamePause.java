package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventGamePause event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 */
public final class SHREventGamePause implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent
{
    private String game;
    /**
     * Must be non-null, because both property methods read source.value.
     */
    private SHRGamePlaySource source;
    private int rank;
    /**
     * May be null. The property methods then omit the game_uuid key instead of sending a null
     * value.
     */
    private String game_uuid;
    private int play_credit;

    /**
     * The constructor for the SHREventGamePause event.
     *
     * @param game       the name of the game.
     * @param source     the source of the event.
     * @param rank       the rank of the user.
     * @param game_uuid  the UUID of the game.
     * @param play_credit the play credit of the user.
     */

    public SHREventGamePause(String game, SHRGamePlaySource source, int rank, String game_uuid, int play_credit)
    {
        // Stores all values as given, with no null or range checks.
        this.game = game;
        this.source = source;
        this.rank = rank;
        this.game_uuid = game_uuid;
        this.play_credit = play_credit;
    }

    /**
     * Method for getting the name of the Apptimize event
     *
     * @return a String representing the name of the event for Apptimize
     */

    @Override
    public String getApptimizeName()
    {
        // The Apptimize, Firebase and Snowplow names all come from getName, so they cannot
        // diverge.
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
        properties.put("game", game);
        // The key is present only when game_uuid is non-null, so Firebase sees either four or five
        // keys.
        if (game_uuid != null)
        {
            properties.put("game_uuid", game_uuid);
        }
        properties.put("rank", rank);
        properties.put("source", source.value);
        properties.put("play_credit", play_credit);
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
        return "pk_game_pause";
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
        // Holds the same keys as the Firebase map, including the optional game_uuid. Change both
        // methods together.
        Map<String, Object> properties = new HashMap<>();
        properties.put("game", game);
        if (game_uuid != null)
        {
            properties.put("game_uuid", game_uuid);
        }
        properties.put("rank", rank);
        properties.put("source", source.value);
        properties.put("play_credit", play_credit);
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
        // Fixed at 1-0-2, the same version that SHREventGameQuit and SHREventGameComplete report.
        return "1-0-2";
    }
}
