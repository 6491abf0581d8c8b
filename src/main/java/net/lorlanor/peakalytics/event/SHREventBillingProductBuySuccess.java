/*
 * Records a successful product purchase as one analytics event for Snowplow, Appboy, Firebase and
 * Amplitude. It holds the purchased sku and a gamesource string, both set once in the constructor.
 * Every name getter returns the same event name, and each properties getter builds a fresh map
 * from the two fields, so changes a caller makes to one returned map never reach another.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBillingProductBuySuccess implements
		ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent,
		IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

	private String sku;
	private String gamesource;

	public SHREventBillingProductBuySuccess(String sku, String gamesource) {
		this.sku = sku;
		this.gamesource = gamesource;
	}

	@Override
	public String getAmplitudeName() {
		return "pk_billing_product_buy_success";
	}

	@Override
	public Map<String, Object> getAmplitudeProperties() {
		// Keys are added only for non-null fields. With sku "x" and a null gamesource the map is
		// {sku=x}, and with both null it is empty rather than null.
		HashMap<String, Object> properties = new HashMap<>();
		if (sku != null) {
			properties.put("sku", sku);
		}
		if (gamesource != null) {
			properties.put("gamesource", gamesource);
		}
		return properties;
	}

	@Override
	public String getAppboyName() {
		return "pk_billing_product_buy_success";
	}

	@Override
	public Map<String, String> getAppboyProperties() {
		// Holds the same keys as the other getters, but typed with String values to match the
		// Map<String, String> signature of the Appboy interface. Both fields are already Strings,
		// so no conversion is needed.
		HashMap<String, String> properties = new HashMap<>();
		if (sku != null) {
			properties.put("sku", sku);
		}
		if (gamesource != null) {
			properties.put("gamesource", gamesource);
		}
		return properties;
	}

	@Override
	public String getFirebaseName() {
		return "pk_billing_product_buy_success";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		if (sku != null) {
			properties.put("sku", sku);
		}
		if (gamesource != null) {
			properties.put("gamesource", gamesource);
		}
		return properties;
	}

	@Override
	public String getName() {
		return "pk_billing_product_buy_success";
	}

	@Override
	public String getSnowplowName() {
		return "pk_billing_product_buy_success";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		if (sku != null) {
			properties.put("sku", sku);
		}
		if (gamesource != null) {
			properties.put("gamesource", gamesource);
		}
		return properties;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}

}
