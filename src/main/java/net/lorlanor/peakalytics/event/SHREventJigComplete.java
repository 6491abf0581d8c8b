/*
 * A Snowplow-only jig-complete event that holds a resource, an int size and a rotation, which
 * getSnowplowProperties flattens into a three-entry map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRJigRotation;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventJigComplete implements ISnowplowAnalyticsEvent {
    private String resource;
    private int size;
    private SHRJigRotation rotation;
    public SHREventJigComplete(String resource, int size, SHRJigRotation rotation) {
        this.resource = resource;
        this.size = size;
        this.rotation = rotation;
    }
    public String getName() {
        return "pk_jig_complete";
    }
    public String getSnowplowName() {
        return "pk_jig_complete";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        // The int size is autoboxed to Integer when it is put into the map.
        props.put("size", this.size);
        props.put("resource", this.resource);
        // Only the rotation's value field is sent, not the enum constant itself, so a null
        // rotation makes this line throw NullPointerException when the properties are built, not
        // when the event is constructed.
        props.put("rotation", this.rotation.value);
        return props;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
