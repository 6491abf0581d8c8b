/*
 * Snowplow-only referral post event with the same shape as the referral click: two int fields,
 * scenario and channel, copied into a fresh map on each property call under the name
 * "pk_referral_post".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReferralPost implements ISnowplowAnalyticsEvent {

	private int scenario;
	private int channel;

	public SHREventReferralPost(int scenario, int channel) {
		this.scenario = scenario;
		this.channel = channel;
	}

	@Override
	public String getName() {
		return "pk_referral_post";
	}

	@Override
	public String getSnowplowName() {
		return "pk_referral_post";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		// Because the fields are primitives, neither entry can be null.
		map.put("scenario", this.scenario);
		map.put("channel", this.channel);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
