/*
 * Analytics event with one fixed name for the generic and Snowplow channels, version 1-0-0,
 * reporting a game name and four integer values given at construction.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class ATTEventLevelUp
        implements ISnowplowAnalyticsEvent
{

    private String game;
    private int new_level;
    private int graduation;
    private int time_played;
    private int speed;

    /**
     * Takes time_played before graduation, the reverse of the field and map order, so
     * ATTEventLevelUp("g", 5, 120, 2, 3) sets time_played 120, graduation 2 and speed 3.
     */
    public ATTEventLevelUp(String game, int new_level, int time_played, int graduation, int speed)
    {
        this.game = game;
        this.new_level = new_level;
        this.graduation = graduation;
        this.time_played = time_played;
        this.speed = speed;
    }

    @Override
    public String getName()
    {
        return "c8_game_level_up";
    }

    @Override
    public String getSnowplowName()
    {
        return "c8_game_level_up";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // Each call returns a new map holding all five keys, with the ints boxed.
        Map<String, Object> properties = new HashMap<>();
        properties.put("game", game);
        properties.put("new_level", new_level);
        properties.put("graduation", graduation);
        properties.put("time_played", time_played);
        properties.put("speed", speed);
        return properties;
    }

}
