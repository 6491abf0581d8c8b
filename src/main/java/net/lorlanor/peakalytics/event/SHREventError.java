/*
 * Models the pk_tech_error event for Snowplow and Amplitude, recording an error by context,
 * description, domain and int code. Both property getters build identical four-entry maps from the
 * same fields, each in a new HashMap per call. A change to one key set should be mirrored in the
 * other.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventError  implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent {

    private String context;
    private String description;
    private String domain;
    private int code;

    /**
     * The constructor takes context, description, domain, code, which differs from the code-first
     * order used when filling the maps. The order of puts has no effect on a HashMap.
     */
    public SHREventError(String context, String description, String domain, int code) {
        this.context = context;
        this.description = description;
        this.domain = domain;
        this.code = code;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_tech_error";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("code", code);
        fields.put("domain", domain);
        fields.put("context", context);
        fields.put("description", description);
        return fields;
    }

    @Override
    public String getName() {
        return "pk_tech_error";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tech_error";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("code", code);
        fields.put("domain", domain);
        fields.put("context", context);
        fields.put("description", description);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
