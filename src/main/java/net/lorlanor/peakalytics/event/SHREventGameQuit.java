package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventGameQuit event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 */
public final class SHREventGameQuit implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent
{
    private String game;
    /**
     * Read as source.value in both property methods, so it must be non-null.
     */
    private SHRGamePlaySource source;
    private int rank;
    /**
     * Optional. When it is null, the game_uuid key is left out of both maps rather than sent as
     * null.
     */
    private String game_uuid;
    private int play_credit;
    
    /**
     * The constructor for the SHREventGameQuit event.
     *
     * @param game       the name of the game.
     * @param source     the source of the game.
     * @param rank       the rank of the user.
     * @param game_uuid  the UUID of the game.
     * @param play_credit the play credit of the user.
     */
    
    public SHREventGameQuit(String game, SHRGamePlaySource source, int rank, String game_uuid, int play_credit)
    {
        // Stores values unchecked. A bad source only fails when properties are built.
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
        // Every platform name delegates to getName, so Apptimize, Firebase and Snowplow share it.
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
        // Omitted when null, so Firebase receives four keys without a game_uuid and five with one.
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
        return "pk_game_quit";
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
        // Holds the same keys as the Firebase map and as SHREventGamePause. Only the event name
        // tells a quit from a pause.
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
        // Fixed at 1-0-2, matching SHREventGamePause.
        return "1-0-2";
    }

}
