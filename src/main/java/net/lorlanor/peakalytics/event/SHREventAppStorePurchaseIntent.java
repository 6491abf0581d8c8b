/*
 * Wraps one sku string as an analytics event for a single interface. Its two name getters return
 * the same fixed name, and its property getter returns a new map holding that sku.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAppStorePurchaseIntent implements
		ISnowplowAnalyticsEvent {

	/**
	 * Any string, including null, is stored, and a null sku reaches the map as a null value.
	 */
	public SHREventAppStorePurchaseIntent(String sku) {
		this.sku = sku;
	}

	// Set in constructor
	private String sku;

	@Override
	public String getName() {
		return "pk_billing_appstore_purchase_intent";
	}

	@Override
	public String getSnowplowName() {
		return "pk_billing_appstore_purchase_intent";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();

		dict.put("sku", sku);

		return dict;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
