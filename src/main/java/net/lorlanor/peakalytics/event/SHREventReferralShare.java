/*
 * Snowplow-only share event whose properties are the channel and code strings, whereas in the
 * referral click and post events channel is an int.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReferralShare implements ISnowplowAnalyticsEvent {

	private String channel;
	private String code;

	public SHREventReferralShare(String channel, String code) {
		this.channel = channel;
		this.code = code;
	}

	@Override
	public String getName() {
		return "pk_referral_share";
	}

	@Override
	public String getSnowplowName() {
		return "pk_referral_share";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		// Neither string is null-checked, so either key may map to null.
		map.put("code", this.code);
		map.put("channel", this.channel);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
