/*
 * Records one tap on a button in the first step of the cancellation flow as an event for the
 * Snowplow, Appboy and Firebase interfaces, carrying only the button number given at construction.
 * Every getter returns either a fixed string or a newly built map. The event therefore keeps no
 * state besides that number, and its methods can be called in any order. getName returns the same
 * string as getSnowplowName and getFirebaseName.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * On each button in the cancellation flow on the first step
 */
public final class SHREventCancellationFlowStepOne implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * Set only by the constructor. No setter exists, so the value stays fixed for the life of the
     * event.
     */
    private int buttonID;

    public SHREventCancellationFlowStepOne(int pButtonID) {
        buttonID = pButtonID;
    }

    @Override
    public String getAppboyName() {
        // Unlike the other three names, this one has no pk_ prefix.
        return "cancellation_flow_step1";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        Map<String, String> properties = new HashMap<String, String>();

        // The Appboy map holds strings, so the number is converted. Button 3 gives the entry
        // button_id -> "3", while the Firebase and Snowplow maps store the boxed Integer 3 under
        // buttonID.
        properties.put("button_id", String.valueOf(buttonID));

        return properties;
    }

    @Override
    public String getFirebaseName() {
        return "pk_cancellation_flow_step1";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("buttonID", buttonID);

        return properties;
    }

    @Override
    public String getName() {
        return "pk_cancellation_flow_step1";
    }

    @Override
    public String getSnowplowName() {
        return "pk_cancellation_flow_step1";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("buttonID", buttonID);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
