/*
 * Snowplow-only event that records a scroll of the relax summary, with an activity string and an
 * optional resource string.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRelaxSummaryScroll implements ISnowplowAnalyticsEvent {

	private String activity;
	private String resource;

	public SHREventRelaxSummaryScroll(String activity, String resource) {
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public String getName() {
		return "pk_relax_summary_scroll";
	}

	@Override
	public String getSnowplowName() {
		return "pk_relax_summary_scroll";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		// Activity is stored even when null, while resource is added only when non-null; with a
		// null resource the map holds just the "activity" entry.
		map.put("activity", this.activity);
		if (this.resource != null) {
			map.put("resource", this.resource);
		}
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-1";
	}
}
