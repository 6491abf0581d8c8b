/*
 * Records that a billing variation was executed within a module, as one event for Snowplow and
 * Firebase. It differs from the assignment event only in its name. Module and variation are set
 * once in the constructor and copied into a new map on each properties call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBillingVariationExecuted implements
		ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

	private String module, variation;

	public SHREventBillingVariationExecuted(String module, String variation) {
		this.module = module;
		this.variation = variation;
	}

	@Override
	public String getFirebaseName() {
		return "pk_billing_variation_executed";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		// There are no null checks, so both keys are always present, each possibly mapped to null,
		// and every returned map has exactly two entries.
		properties.put("module", module);
		properties.put("variation", variation);
		return properties;
	}

	@Override
	public String getName() {
		return "pk_billing_variation_executed";
	}

	@Override
	public String getSnowplowName() {
		return "pk_billing_variation_executed";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		properties.put("module", module);
		properties.put("variation", variation);
		return properties;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}

}
