/*
 * Snowplow-only event that reports a referral deep link by the code string given to the
 * constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReferralDeepLink implements ISnowplowAnalyticsEvent {

	private String code;

	public SHREventReferralDeepLink(String code) {
		this.code = code;
	}

	@Override
	public String getName() {
		return "pk_referral_deeplink";
	}

	@Override
	public String getSnowplowName() {
		return "pk_referral_deeplink";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		// The code is put without a null check, so a null code yields a map whose "code" key maps
		// to null.
		map.put("code", this.code);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
