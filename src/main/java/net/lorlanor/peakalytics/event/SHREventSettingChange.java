/*
 * Describes the pk_setting_changed event for Snowplow, Apptimize and Firebase, holding a setting
 * name, an int setting value, and the device country code and language. The constructor stores the
 * four values unchanged, and the Firebase and Snowplow methods each put all four into a new
 * HashMap, so both channels get the same keys. Apptimize gets only the name, since no Apptimize
 * properties method is defined here.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSettingChange implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String setting_name;
    private int setting_value;
    private String device_country_code;
    private String device_language;

    public SHREventSettingChange(String setting_name, int setting_value, String device_country_code, String device_language) {
        this.setting_name = setting_name;
        this.setting_value = setting_value;
        this.device_country_code = device_country_code;
        this.device_language = device_language;
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        // All four keys are written whether or not the strings are null, because HashMap keeps
        // null values; its iteration order does not follow the order of these puts.
        map.put("setting_name", this.setting_name);
        map.put("device_country_code", this.device_country_code);
        map.put("setting_value", this.setting_value);
        map.put("device_language", this.device_language);
        return map;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("setting_name", this.setting_name);
        map.put("device_country_code", this.device_country_code);
        map.put("setting_value", this.setting_value);
        map.put("device_language", this.device_language);
        return map;
    }

    @Override
    public String getName() {
        return "pk_setting_changed";
    }

    @Override
    public String getApptimizeName() {
        return "pk_setting_changed";
    }

    @Override
    public String getFirebaseName() {
        return "pk_setting_changed";
    }

    @Override
    public String getSnowplowName() {
        return "pk_setting_changed";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
