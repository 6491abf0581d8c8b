/*
 * Wraps one integer pro value into an event exposed under a single name through
 * ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent and IFirebaseAnalyticsEvent.
 * getFirebaseProperties and getSnowplowProperties each return a new one-key map with the value
 * boxed to Integer, and IApptimizeAnalyticsEvent supplies only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRContextUser implements ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * Any int is accepted because the code applies no range, so 0, 1 and -5, for example, all pass
     * through unchanged.
     */
    private int pro;

    public SHRContextUser(int pro) {
        this.pro = pro;
    }

    @Override
    public String getApptimizeName() {
        return "pk_user_context";
    }

    @Override
    public String getFirebaseName() {
        return "pk_user_context";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("pro", pro);
        return props;
    }

    @Override
    public String getName() {
        return "pk_user_context";
    }

    @Override
    public String getSnowplowName() {
        return "pk_user_context";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("pro", pro);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
