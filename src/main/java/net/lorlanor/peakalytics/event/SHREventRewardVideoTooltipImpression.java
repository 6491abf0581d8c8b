/*
 * Describes the pk_reward_video_tooltip_impression event, sent only through the Snowplow
 * interface, with a single game string as its one property. getSnowplowProperties builds a new
 * one-entry map on each call, and a null game is stored as a null value rather than dropped.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRewardVideoTooltipImpression implements ISnowplowAnalyticsEvent {

    private String game;

    public SHREventRewardVideoTooltipImpression(String game) {
        this.game = game;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("game", this.game);
        return map;
    }

    @Override
    public String getName() {
        return "pk_reward_video_tooltip_impression";
    }

    @Override
    public String getSnowplowName() {
        return "pk_reward_video_tooltip_impression";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
