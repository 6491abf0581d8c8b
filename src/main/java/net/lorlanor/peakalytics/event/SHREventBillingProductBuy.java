/*
 * Reports a product purchase as an analytics event read through four event interfaces, with one
 * fixed name returned by all five name getters. Each of the three property getters builds a new
 * map by the same rule. The source value and plan are always present, while method and gamesource
 * are added only when they are non-null. The fields never change after construction, so the three
 * payloads stay identical for one instance.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBillingProductBuy implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent,
        IAmplitudeAnalyticsEvent {

    /**
     * method and gamesource are optional and may be null. source must be non-null before any
     * property getter runs, because each one reads source.value.
     */
    public SHREventBillingProductBuy(SHRBillingSource source, String plan, String method, String gamesource) {
        this.source = source;
        this.plan = plan;
        this.method = method;
        this.gamesource = gamesource;
    }

    // Set in constructor
    private SHRBillingSource source;
    private String plan;
    private String method;
    private String gamesource;

	/*
	 Amplitude
	 */
    @Override
    public String getAmplitudeName() {
        return "pk_billing_product_buy";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> dict = new HashMap<String, Object>();

        // A null method leaves the key out entirely. With method and gamesource both null, the map
        // has two keys: source and plan.
        if (method != null) {
            dict.put("method", method);
        }
        dict.put("source", source.value);
        // plan is put without a null check, so a null plan still appears as a key with a null
        // value, unlike method and gamesource.
        dict.put("plan", plan);
        if (gamesource != null) {
            dict.put("gamesource", gamesource);
        }

        return dict;
    }

	/*
	 Apptimize
	 */
    @Override
    public String getApptimizeName() {
        return "pk_billing_product_buy";
    }

	/*
	 Firebase
	 */

    @Override
    public String getFirebaseName() {
        return "pk_billing_product_buy";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Mirrors the Amplitude builder line for line; a key added to one builder is not picked up
        // by the others.
        Map<String, Object> dict = new HashMap<String, Object>();

        if (method != null) {
            dict.put("method", method);
        }
        dict.put("source", source.value);
        dict.put("plan", plan);
        if (gamesource != null) {
            dict.put("gamesource", gamesource);
        }

        return dict;
    }

    @Override
    public String getName() {
        return "pk_billing_product_buy";
    }

    @Override
    public String getSnowplowName() {
        return "pk_billing_product_buy";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Third copy of the same optional-key rule. With method "card" and gamesource null, the
        // map holds method, source and plan but no gamesource.
        Map<String, Object> dict = new HashMap<String, Object>();

        if (method != null) {
            dict.put("method", method);
        }
        dict.put("source", source.value);
        dict.put("plan", plan);
        if (gamesource != null) {
            dict.put("gamesource", gamesource);
        }

        return dict;
    }

    @Override
    public String getVersion() {
        return "1-0-2";
    }
}
