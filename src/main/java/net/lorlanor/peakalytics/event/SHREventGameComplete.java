/*
 * Turns one finished game into an analytics event for four services. The constructor stores nine
 * values, and each name method returns the one name from getName. The Amplitude, Firebase and
 * Snowplow property methods each build a new map with the same keys from those stored values. The
 * game_uuid key appears only when that value is not null.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGameComplete implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent
{
    private String game;
    private int rank;
    private int attempt;
    private int start_difficulty;
    private int score;
    private String version;
    /**
     * Each property method reads source.value, so a null source throws NullPointerException when a
     * property map is built, not when the event is constructed.
     */
    private SHRGamePlaySource source;
    /**
     * May be null. A null value leaves the game_uuid key out of all three property maps rather
     * than storing a null entry.
     */
    private String game_uuid;
    private int play_credit;

    public SHREventGameComplete(String game,
                                int rank,
                                int attempt,
                                int start_difficulty,
                                int score,
                                String version,
                                SHRGamePlaySource source,
                                String game_uuid,
                                int play_credit)
    {
        this.game = game;
        this.rank = rank;
        this.attempt = attempt;
        this.start_difficulty = start_difficulty;
        this.score = score;
        this.version = version;
        this.source = source;
        this.game_uuid = game_uuid;
        this.play_credit = play_credit;
    }

    @Override
    public String getAmplitudeName()
    {
        return this.getName();
    }

    @Override
    public Map<String, Object> getAmplitudeProperties()
    {
        // A new HashMap is built on every call, so a caller that changes the returned map does not
        // affect later calls or the other services' maps.
        Map<String, Object> properties = new HashMap<>();

        // The int fields are autoboxed, so these entries hold Integer objects.
        properties.put("score", score);
        properties.put("game", game);
        // With game_uuid null the map has eight entries; with it set, nine.
        if (game_uuid != null)
        {
            properties.put("game_uuid", game_uuid);
        }
        properties.put("start_difficulty", start_difficulty);
        properties.put("rank", rank);
        properties.put("source", source.value);
        properties.put("attempt", attempt);
        // This is the game's version string passed to the constructor, not the event schema
        // version returned by getVersion.
        properties.put("version", version);
        properties.put("play_credit", play_credit);

        return properties;
    }

    @Override
    public String getApptimizeName()
    {
        return this.getName();
    }

    @Override
    public String getFirebaseName()
    {
        return this.getName();
    }

    /**
     * Builds the same keys as getAmplitudeProperties and getSnowplowProperties, so a key added to
     * one of them must also be added to the others to keep the services in step.
     */
    @Override
    public Map<String, Object> getFirebaseProperties()
    {
        Map<String, Object> properties = new HashMap<>();
        properties.put("score", score);
        properties.put("game", game);
        if (game_uuid != null)
        {
            properties.put("game_uuid", game_uuid);
        }
        properties.put("start_difficulty", start_difficulty);
        properties.put("rank", rank);
        properties.put("source", source.value);
        properties.put("attempt", attempt);
        properties.put("version", version);
        properties.put("play_credit", play_credit);
        return  properties;
    }

    @Override
    public String getName()
    {
        return "pk_game_complete";
    }

    @Override
    public String getSnowplowName()
    {
        return this.getName();
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        Map<String, Object> properties = new HashMap<>();
        properties.put("score", score);
        properties.put("game", game);
        if (game_uuid != null)
        {
            properties.put("game_uuid", game_uuid);
        }
        properties.put("start_difficulty", start_difficulty);
        properties.put("rank", rank);
        properties.put("source", source.value);
        properties.put("attempt", attempt);
        properties.put("version", version);
        properties.put("play_credit", play_credit);
        return properties;
    }

    @Override
    public String getVersion()
    {
        // A fixed schema version string, unrelated to the version field.
        return "1-0-2";
    }

}
