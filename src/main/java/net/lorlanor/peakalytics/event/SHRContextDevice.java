/*
 * Packages a device model, an audio port, a battery level and an integer online value into one
 * event exposed through the ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent and
 * IFirebaseAnalyticsEvent contracts. Every name getter returns the same literal.
 * getFirebaseProperties and getSnowplowProperties build identical four-key maps from fields set
 * only in the constructor, while IApptimizeAnalyticsEvent contributes only a name here.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRDeviceAudioPortType;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRContextDevice implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    private String device_model;
    private SHRDeviceAudioPortType audio_port;
    /**
     * Stored as given with no range check, so any double, including a negative value or NaN,
     * reaches the maps unchanged.
     */
    private double battery_level;
    private int online;

    public SHRContextDevice(
            String device_model,
            SHRDeviceAudioPortType audio_port,
            double battery_level,
            int online
    ) {
        this.device_model = device_model;
        this.audio_port = audio_port;
        this.battery_level = battery_level;
        this.online = online;
    }

    @Override
    public String getApptimizeName() {
        return "pk_device_context";
    }

    @Override
    public String getFirebaseName() {
        return "pk_device_context";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // The primitives are boxed (battery_level to Double, online to Integer), and audio_port
        // contributes its value field. audio_port must therefore be non-null, or this throws
        // NullPointerException.
        Map<String, Object> props = new HashMap<>();
        props.put("device_model", device_model);
        props.put("battery_level", battery_level);
        props.put("online", online);
        props.put("audio_port", audio_port.value);
        return props;
    }

    @Override
    public String getName() {
        return "pk_device_context";
    }

    @Override
    public String getSnowplowName() {
        return "pk_device_context";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("device_model", device_model);
        props.put("battery_level", battery_level);
        props.put("online", online);
        props.put("audio_port", audio_port.value);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }

}
