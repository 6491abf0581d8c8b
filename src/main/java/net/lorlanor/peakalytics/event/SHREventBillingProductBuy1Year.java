/*
 * Describes a one-year product purchase as a fixed analytics event for the Snowplow, Apptimize and
 * Firebase interfaces. Every name getter returns the same string, and the class takes no
 * parameters, so any two instances are interchangeable.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBillingProductBuy1Year implements
		ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
		IFirebaseAnalyticsEvent {

	@Override
	public String getApptimizeName() {
		return "pk_billing_product_buy_1year";
	}

	@Override
	public String getFirebaseName() {
		return "pk_billing_product_buy_1year";
	}

	/**
	 * Returns null rather than an empty map because the event has no properties, and the Snowplow
	 * properties getter below does the same.
	 */
	@Override
	public Map<String, Object> getFirebaseProperties() {
		return null;
	}

	@Override
	public String getName() {
		return "pk_billing_product_buy_1year";
	}

	@Override
	public String getSnowplowName() {
		return "pk_billing_product_buy_1year";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		return null;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}

}
