/*
 * Stateless Snowplow-only event named "pk_referral_summary_view" that carries no properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReferralSummaryView implements ISnowplowAnalyticsEvent {

	@Override
	public String getName() {
		return "pk_referral_summary_view";
	}

	@Override
	public String getSnowplowName() {
		return "pk_referral_summary_view";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		// Null stands for the absence of properties, and no map is built.
		return null;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
