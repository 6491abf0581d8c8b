/*
 * Snowplow-only relax summary view event, built the same way as the scroll event but named
 * "pk_relax_summary_view".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRelaxSummaryView implements ISnowplowAnalyticsEvent {

	private String activity;
	private String resource;

	public SHREventRelaxSummaryView(String activity, String resource) {
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public String getName() {
		return "pk_relax_summary_view";
	}

	@Override
	public String getSnowplowName() {
		return "pk_relax_summary_view";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		// Resource is left out when null, so a view with no resource yields a one-entry map keyed
		// "activity"; activity itself is not checked.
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
