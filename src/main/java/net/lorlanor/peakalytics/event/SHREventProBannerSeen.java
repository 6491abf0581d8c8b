/*
 * Records that a pro banner was shown. It goes to Snowplow, Firebase and Appboy under the name
 * "pk_pro_banner_seen". The banner enum is the only state, and every property getter reads its
 * value field under the key "banner_id". The Appboy map is typed with String values, so that
 * getter converts the value while the other two pass it unchanged.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRProBanner;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventProBannerSeen implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {
    private SHRProBanner banner_id;

    /**
     * Peak Pro Banner Seen Event
     * @param banner_id id of the banner
     */
    public SHREventProBannerSeen(SHRProBanner banner_id) {
        super();
        this.banner_id = banner_id;
    }


    @Override
    public String getAppboyName() {
        return "pk_pro_banner_seen";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // String.valueOf turns banner_id.value into text to fit the Map<String, String> signature.
        // Appboy therefore receives the string form, while Firebase and Snowplow receive the raw
        // value.
        Map<String, String> list = new HashMap<>();
        list.put("banner_id", String.valueOf(banner_id.value));
        return list;
    }

    @Override
    public String getFirebaseName() {
        return "pk_pro_banner_seen";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // The raw value is stored as an Object here. A null banner_id makes this call, and the
        // other property getters, throw NullPointerException.
        Map<String, Object> list = new HashMap<>();
        list.put("banner_id", banner_id.value);
        return list;
    }

    @Override
    public String getName() {
        return "pk_pro_banner_seen";
    }

    @Override
    public String getSnowplowName() {
        return "pk_pro_banner_seen";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> list = new HashMap<>();
        list.put("banner_id", banner_id.value);
        return list;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
