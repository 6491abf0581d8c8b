package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A class that represents the SHREventGamePlayRound event.
 *
 * @see ISnowplowAnalyticsEvent
 * @see IApptimizeAnalyticsEvent
 * @see IFirebaseAnalyticsEvent
 */
public final class SHREventGamePlayRound implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent
{
    /**
     * Unlike the other game events, this one has no source field, so building properties never
     * dereferences an enum. A null game or version is sent as a null value.
     */
    private String game;
    /**
     * An int, not a boolean, sent as an Integer. The constructor places no limit on its values.
     */
    private int success;
    private String version;
    private int difficulty;
    private int duration;
    private int score;
    /**
     * Sent unchanged. Like difficulty, duration and score, it is accepted as any int.
     */
    private int streak_multiplier;
    
    /**
     * The constructor for the SHREventGamePlayRound event.
     *
     * @param game             the name of the game.
     * @param success          the success of the user.
     * @param version          the version of the game.
     * @param difficulty       the difficulty of the game.
     * @param duration         the duration of the game.
     * @param score            the score of the user.
     * @param streak_multiplier the streak multiplier of the user.
     */
    
    public SHREventGamePlayRound(String game,
                                 int success,
                                 String version,
                                 int difficulty,
                                 int duration,
                                 int score,
                                 int streak_multiplier)
    {
        // Stores every value as given, with no checks.
        this.game = game;
        this.success = success;
        this.version = version;
        this.difficulty = difficulty;
        this.duration = duration;
        this.score = score;
        this.streak_multiplier = streak_multiplier;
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
        // Seven keys, always present. Unlike the other game events, nothing here is optional, so
        // every map has exactly seven entries.
        Map<String, Object> properties = new HashMap<>();
        properties.put("difficulty", difficulty);
        properties.put("duration", duration);
        properties.put("score", score);
        properties.put("game", game);
        properties.put("success", success);
        properties.put("streak_multiplier", streak_multiplier);
        properties.put("version", version);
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
        // The sent name is pk_game_round_complete, which does not follow the class name. Search
        // the data for this string.
        return "pk_game_round_complete";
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
        // Holds the same seven keys as the Firebase map. A key added to one map must be added to
        // the other.
        Map<String, Object> properties = new HashMap<>();
        properties.put("difficulty", difficulty);
        properties.put("duration", duration);
        properties.put("score", score);
        properties.put("game", game);
        properties.put("success", success);
        properties.put("streak_multiplier", streak_multiplier);
        properties.put("version", version);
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
