/*
 * Models the pk_email_change_ios event for Amplitude. It has the same three fields and property
 * keys as SHREventEmailChange but its own event name and the version 1-0-0.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;

public final class SHREventEmailChangeIos  implements IAmplitudeAnalyticsEvent {

    private String previous_email;
    private String new_email_change;
    private String placement;

    /**
     * Arguments are taken in the order previous address, new address, placement. All three are
     * plain Strings, so the compiler cannot catch a swap of the first two, which would swap the
     * reported values.
     */
    public SHREventEmailChangeIos(String previous_email, String new_email_change, String placement) {
        this.previous_email = previous_email;
        this.new_email_change = new_email_change;
        this.placement = placement;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_email_change_ios";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("previous_email", previous_email);
        properties.put("new_email_change", new_email_change);
        properties.put("placement", placement);
        return properties;
    }

    @Override
    public String getName() {
        return "pk_email_change_ios";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
