/*
 * Stateless share-view event sent to Snowplow and Appboy under "pk_referral_share_view", with no
 * properties for either back end.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReferralShareView implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent {

	@Override
	public String getAppboyName() {
		return "pk_referral_share_view";
	}

	@Override
	public Map<String, String> getAppboyProperties() {
		// Both property getters return null instead of an empty map, so consumers must treat null
		// as meaning no properties.
		return null;
	}

	@Override
	public String getName() {
		return "pk_referral_share_view";
	}

	@Override
	public String getSnowplowName() {
		return "pk_referral_share_view";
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
