/*
 * Carries the game and rank of a training-mode game that is starting, as one analytics event. The
 * same string is returned by getName and getSnowplowName, so a rename must change both.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTrainingModeStartGame implements ISnowplowAnalyticsEvent
{
    private String game;
    private String rank;
    
    public SHREventTrainingModeStartGame(String game, String rank)
    {
        this.game = game;
        this.rank = rank;
    }

    @Override
    public String getName()
    {
        return "pk_training_mode_start_game";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_mode_start_game";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // A new map is built on each call, so a caller may change the result without affecting
        // later calls. Null fields still give their keys.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("game", this.game);
        map.put("rank", this.rank);
        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
