/*
 * Carries the game and the tapped rank of a training-mode rank tap as one analytics event. The
 * constructor stores both values unchanged, and getSnowplowProperties copies them into a new map
 * each time.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTrainingModeTapRank implements ISnowplowAnalyticsEvent
{
    private String game;
    private String rank_tapped;
    
    public SHREventTrainingModeTapRank(String game, String rank_tapped)
    {
        this.game = game;
        this.rank_tapped = rank_tapped;
    }

    @Override
    public String getName()
    {
        return "pk_training_mode_tap_rank";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_mode_tap_rank";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The key is spelled exactly like the field, "rank_tapped", and does not shorten it to
        // "rank" as the start and complete events do.
        map.put("rank_tapped", this.rank_tapped);
        map.put("game", this.game);
        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
