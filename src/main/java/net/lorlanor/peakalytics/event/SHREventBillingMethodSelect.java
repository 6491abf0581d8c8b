/*
 * Reports a chosen billing method for a plan as an analytics event read through four event
 * interfaces. The five name getters return the same fixed name. The three property getters each
 * build a new map holding method, plan and the value of the billing source, so the three payloads
 * match. No state changes after construction, so the getters can be called in any order and any
 * number of times.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBillingMethodSelect implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent,
        IAmplitudeAnalyticsEvent {

    /**
     * Nothing is validated here. A null source is accepted and fails only when a property getter
     * reads its value.
     */
    public SHREventBillingMethodSelect(SHRBillingSource source, String plan, String method) {
        this.source = source;
        this.plan = plan;
        this.method = method;
    }

    // Set in constructor
    private SHRBillingSource source;
    private String plan;
    private String method;

	/*
	 Amplitude
	 */
    @Override
    public String getAmplitudeName() {
        return "pk_billing_method_select";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> dict = new HashMap<String, Object>();

        dict.put("method", method);
        // source.value is read on every call, so a null source throws NullPointerException here. A
        // null plan or method is stored as a null value.
        dict.put("source", source.value);
        dict.put("plan", plan);

        return dict;
    }

	/*
	 Apptimize
	 */
    @Override
    public String getApptimizeName() {
        return "pk_billing_method_select";
    }
	
	/*
    Firebase
	 */

    @Override
    public String getFirebaseName() {
        return "pk_billing_method_select";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Same three entries as the Amplitude map; a key added to one builder is not picked up by
        // the other two.
        Map<String, Object> dict = new HashMap<String, Object>();

        dict.put("method", method);
        dict.put("source", source.value);
        dict.put("plan", plan);

        return dict;
    }

    @Override
    public String getName() {
        return "pk_billing_method_select";
    }

    @Override
    public String getSnowplowName() {
        return "pk_billing_method_select";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Third copy of the same three-entry payload. With method "card", plan "p1" and source S,
        // each of the three maps holds method=card, source=S.value and plan=p1.
        Map<String, Object> dict = new HashMap<String, Object>();

        dict.put("method", method);
        dict.put("source", source.value);
        dict.put("plan", plan);

        return dict;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
