/*
 * Stateless event with no fields, reported to Snowplow, Apptimize and Appboy under the single name
 * "pk_ranks_info_completed", so every instance is interchangeable.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRanksInfoCompleted implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
		IAppboyAnalyticsEvent {

	@Override
	public String getAppboyName() {
		return "pk_ranks_info_completed";
	}

	@Override
	public Map<String, String> getAppboyProperties() {
		// Returns null rather than an empty map, so callers reading the Appboy properties must
		// handle null.
		return null;
	}

	@Override
	public String getApptimizeName() {
		return "pk_ranks_info_completed";
	}

	@Override
	public String getName() {
		return "pk_ranks_info_completed";
	}

	@Override
	public String getSnowplowName() {
		return "pk_ranks_info_completed";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		// As with the Appboy getter, there are no Snowplow properties and null is returned.
		return null;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
