/*
 * Carries the game and current rank shown on a training-mode screen view as one analytics event.
 * Both strings come straight from the constructor into a new property map on every call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTrainingModeViewScreen implements ISnowplowAnalyticsEvent
{
    private String game;
    private String current_rank;
    
    public SHREventTrainingModeViewScreen(String game, String current_rank)
    {
        this.game = game;
        this.current_rank = current_rank;
    }

    @Override
    public String getName()
    {
        return "pk_training_mode_view_screen";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_mode_view_screen";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Both keys are always written, so a null current_rank shows up as a null value under
        // "current_rank" and is not left out.
        map.put("game", this.game);
        map.put("current_rank", this.current_rank);
        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
