/*
 * Carries only the game name for a training-mode tooltip tap. Its single property map holds one
 * key and is rebuilt on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTrainingModeTapTooltip implements ISnowplowAnalyticsEvent
{
    private String game;
    
    public SHREventTrainingModeTapTooltip(String game)
    {
        this.game = game;
    }

    @Override
    public String getName()
    {
        return "pk_training_mode_tap_tooltip";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_mode_tap_tooltip";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // game is put without a null check, so the "game" key is always present, even when its
        // value is null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("game", this.game);
        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
