/*
 * Snowplow-only event for closing the relax summary, named "pk_relax_summary_close" and carrying
 * activity and resource strings.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRelaxSummaryClose implements ISnowplowAnalyticsEvent {

	private String activity;
	private String resource;

	public SHREventRelaxSummaryClose(String activity, String resource) {
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public String getName() {
		return "pk_relax_summary_close";
	}

	@Override
	public String getSnowplowName() {
		return "pk_relax_summary_close";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		// Both keys are written unconditionally, so the map has two entries even when either
		// string is null, unlike the summary view and scroll events.
		map.put("activity", this.activity);
		map.put("resource", this.resource);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
