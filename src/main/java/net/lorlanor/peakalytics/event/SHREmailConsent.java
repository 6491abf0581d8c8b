/*
 * Reports an integer choice as one event exposed under the same name through five contracts:
 * ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent,
 * IFirebaseAnalyticsEvent and IAmplitudeAnalyticsEvent. Each property getter builds a new
 * single-key map. Three of them keep choice as a boxed Integer, while getAppboyProperties must
 * return String values and so carries the number as text. IApptimizeAnalyticsEvent receives only
 * the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREmailConsent implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
        IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

    private int choice;

    public SHREmailConsent(int choice) {
        this.choice = choice;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_email_consent";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Holds choice as an Integer, so readers of this map see a number rather than the text
        // stored by getAppboyProperties.
        Map<String, Object> props = new HashMap<>();
        props.put("choice", choice);
        return props;
    }

    @Override
    public String getAppboyName() {
        return "pk_email_consent";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // The map type is Map<String, String>, so choice is converted with String.valueOf: a
        // choice of 1 is stored as "1", and -1 as "-1".
        Map<String, String> props = new HashMap<>();
        props.put("choice", String.valueOf(choice));
        return props;
    }

    @Override
    public String getApptimizeName() {
        return "pk_email_consent";
    }

    @Override
    public String getFirebaseName() {
        return "pk_email_consent";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("choice", choice);
        return props;
    }

    @Override
    public String getName() {
        return "pk_email_consent";
    }

    @Override
    public String getSnowplowName() {
        return "pk_email_consent";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("choice", choice);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
