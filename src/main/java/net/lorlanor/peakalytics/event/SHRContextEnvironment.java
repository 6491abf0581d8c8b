/*
 * Wraps one environment string into an event exposed under a single fixed name through the
 * ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent and IFirebaseAnalyticsEvent contracts.
 * getFirebaseProperties and getSnowplowProperties each build a new one-key map holding that
 * string, and IApptimizeAnalyticsEvent supplies only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRContextEnvironment implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    private String environment;

    public SHRContextEnvironment(String environment) {
        this.environment = environment;
    }

    @Override
    public String getApptimizeName() {
        return "environment_context";
    }

    @Override
    public String getFirebaseName() {
        return "environment_context";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("environment", environment);
        return props;
    }

    @Override
    public String getName() {
        return "environment_context";
    }

    @Override
    public String getSnowplowName() {
        return "environment_context";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Unlike SHRContextSession, a null environment is not filtered out: the key stays in the
        // map with a null value.
        Map<String, Object> props = new HashMap<>();
        props.put("environment", environment);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
