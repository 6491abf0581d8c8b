/*
 * Models the pk_email_change event for Amplitude only, carrying the previous address, the new
 * address and a placement string. Each properties call copies the three fields into a new map
 * under keys that match the field names. getVersion reports 1-0-1.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;

public final class SHREventEmailChange  implements IAmplitudeAnalyticsEvent {

    private String previous_email;
    private String new_email_change;
    private String placement;

    public SHREventEmailChange(String previous_email, String new_email_change, String placement) {
        this.previous_email = previous_email;
        this.new_email_change = new_email_change;
        this.placement = placement;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_email_change";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // None of the three strings is checked, so null or empty values are stored in the map as
        // given.
        Map<String, Object> properties = new HashMap<>();
        properties.put("previous_email", previous_email);
        properties.put("new_email_change", new_email_change);
        properties.put("placement", placement);
        return properties;
    }

    @Override
    public String getName() {
        return "pk_email_change";
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
