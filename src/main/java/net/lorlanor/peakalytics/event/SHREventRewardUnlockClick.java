/*
 * Records a click in the reward-unlock flow for Snowplow, Apptimize and Firebase, all named
 * "pk_reward_unlock_click". The constructor stores a gamesource string and the clicked button.
 * Firebase and Snowplow each get a new map with the button's value under "button_id" and
 * gamesource copied as given, while Apptimize gets only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRRewardUnlockClickButton;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRewardUnlockClick
        implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String gamesource;
    /**
     * Must be non-null before either properties getter runs, because both read button_id.value.
     */
    private SHRRewardUnlockClickButton button_id;

    public SHREventRewardUnlockClick(String gamesource, SHRRewardUnlockClickButton button_id) {
        this.gamesource = gamesource;
        this.button_id = button_id;
    }

    @Override
    public String getApptimizeName() {
        return "pk_reward_unlock_click";
    }

    @Override
    public String getFirebaseName() {
        return "pk_reward_unlock_click";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("button_id", button_id.value);
        map.put("gamesource", gamesource);
        return map;
    }

    @Override
    public String getName() {
        return "pk_reward_unlock_click";
    }

    @Override
    public String getSnowplowName() {
        return "pk_reward_unlock_click";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Has the same two keys as the Firebase map; change both together.
        Map<String, Object> map = new HashMap<>();
        map.put("button_id", button_id.value);
        map.put("gamesource", gamesource);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
