/*
 * Snowplow-only referral click event holding two ints, scenario and channel, which the property
 * getter places under keys of the same names in a new map on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReferralClick implements ISnowplowAnalyticsEvent {

	private int scenario;
	private int channel;

	public SHREventReferralClick(int scenario, int channel) {
		this.scenario = scenario;
		this.channel = channel;
	}

	@Override
	public String getName() {
		return "pk_referral_click";
	}

	@Override
	public String getSnowplowName() {
		return "pk_referral_click";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		// Both ints are boxed to Integer, and because the fields are primitives the map always has
		// exactly these two non-null entries.
		map.put("scenario", this.scenario);
		map.put("channel", this.channel);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
