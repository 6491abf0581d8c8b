/*
 * Describes the pk_skill_badge_tap event, sent only through Snowplow, with game and skill strings
 * as its two properties. getSnowplowProperties builds a new two-entry map from them on each call,
 * stores nulls as they are, and gives no guaranteed key order.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSkillBadgeTap implements ISnowplowAnalyticsEvent {

    private String game;
    private String skill;

    public SHREventSkillBadgeTap(String game, String skill) {
        this.game = game;
        this.skill = skill;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("game", this.game);
        map.put("skill", this.skill);
        return map;
    }

    @Override
    public String getName() {
        return "pk_skill_badge_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_skill_badge_tap";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
