/*
 * Carries the game, rank and score of a finished training-mode game as one analytics event. The
 * values are fixed at construction, and every call to getSnowplowProperties builds a new map from
 * them.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTrainingModeCompleteGame implements ISnowplowAnalyticsEvent
{
    private String game;
    private String rank;
    private int score;
    
    public SHREventTrainingModeCompleteGame(String game, String rank, int score)
    {
        this.game = game;
        this.rank = rank;
        this.score = score;
    }

    @Override
    public String getName()
    {
        return "pk_training_mode_complete_game";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_mode_complete_game";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // HashMap stores null values, so a null game or rank still gives its key, with a null
        // value. The int score goes in boxed as an Integer.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("score", this.score);
        map.put("game", this.game);
        map.put("rank", this.rank);
        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
