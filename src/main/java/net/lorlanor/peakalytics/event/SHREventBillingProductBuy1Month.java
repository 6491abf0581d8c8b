/*
 * A fixed analytics event for a one-month product purchase, with no constructor arguments and no
 * fields. The four name getters return the same name, and both property getters return null
 * instead of a map.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBillingProductBuy1Month implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    /*
     Apptimize
     */
    @Override
    public String getApptimizeName() {
        return "pk_billing_product_buy_1month";
    }
	
	/*
	 Firebase
	 */

    @Override
    public String getFirebaseName() {
        return "pk_billing_product_buy_1month";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // The event has no properties, so null is returned; a caller of this getter gets no map
        // rather than an empty one.
        return null;
    }

    @Override
    public String getName() {
        return "pk_billing_product_buy_1month";
    }

    @Override
    public String getSnowplowName() {
        return "pk_billing_product_buy_1month";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null like getFirebaseProperties, so the event carries only a name and a version.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
