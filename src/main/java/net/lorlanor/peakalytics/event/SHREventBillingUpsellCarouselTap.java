/*
 * Records a tap on an upsell carousel as an analytics event for Snowplow, Apptimize and Firebase,
 * all under one name. The carousel id given to the constructor is the only property. The Firebase
 * and Snowplow getters each build a new one-entry map from it.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBillingUpsellCarouselTap implements
		ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
		IFirebaseAnalyticsEvent {

	private String carousel_id;

	public SHREventBillingUpsellCarouselTap(String carousel_id) {
		this.carousel_id = carousel_id;
	}

	@Override
	public String getApptimizeName() {
		return "pk_billing_upsell_carousel_tap";
	}

	@Override
	public String getFirebaseName() {
		return "pk_billing_upsell_carousel_tap";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		// Put without a null check, so a null carousel_id still yields the key carousel_id mapped
		// to null, not an empty map.
		properties.put("carousel_id", carousel_id);
		return properties;
	}

	@Override
	public String getName() {
		return "pk_billing_upsell_carousel_tap";
	}

	@Override
	public String getSnowplowName() {
		return "pk_billing_upsell_carousel_tap";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		properties.put("carousel_id", carousel_id);
		return properties;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}

}
