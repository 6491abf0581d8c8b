/*
 * Records a reward-unlock budget, for Snowplow only, under "pk_reward_unlock_budget". The
 * constructor stores a gamesource string and an int budget, and getSnowplowProperties puts both
 * into a fresh map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRewardUnlockBudget
        implements ISnowplowAnalyticsEvent {

    private String gamesource;
    /**
     * Sent unchanged. The int is boxed when put into the map, so a budget of 5 arrives as the
     * Integer 5, not the string "5".
     */
    private int budget;

    public SHREventRewardUnlockBudget(String gamesource, int budget) {
        this.gamesource = gamesource;
        this.budget = budget;
    }

    @Override
    public String getName() {
        return "pk_reward_unlock_budget";
    }

    @Override
    public String getSnowplowName() {
        return "pk_reward_unlock_budget";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("gamesource", gamesource);
        map.put("budget", budget);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
