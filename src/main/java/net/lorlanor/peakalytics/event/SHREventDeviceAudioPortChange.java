/*
 * Models the pk_audio_port_change event for Snowplow, carrying one SHRDeviceAudioPortType whose
 * value field is reported under the key type.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRDeviceAudioPortType;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventDeviceAudioPortChange  implements ISnowplowAnalyticsEvent {

    private SHRDeviceAudioPortType type;

    public SHREventDeviceAudioPortChange(SHRDeviceAudioPortType type) {
        this.type = type;
    }

    @Override
    public String getName() {
        return "pk_audio_port_change";
    }

    @Override
    public String getSnowplowName() {
        return "pk_audio_port_change";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> fields = new HashMap<>();
        // type must be non-null here, since its value field is read directly with no guard.
        fields.put("type", type.value);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
