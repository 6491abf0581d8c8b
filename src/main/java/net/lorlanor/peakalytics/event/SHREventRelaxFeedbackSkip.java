/*
 * Snowplow-only event for skipping relax feedback, carrying optional activity and resource
 * strings.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRelaxFeedbackSkip implements ISnowplowAnalyticsEvent {

	private String activity;
	private String resource;

	public SHREventRelaxFeedbackSkip(String activity, String resource) {
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public String getName() {
		return "pk_relax_feedback_skip";
	}

	@Override
	public String getSnowplowName() {
		return "pk_relax_feedback_skip";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		// Each string is added only when it is non-null, so the map may hold two, one or zero
		// entries; for example, new SHREventRelaxFeedbackSkip(null, null) produces an empty map
		// rather than null.
		Map<String, Object> map = new HashMap<>();
		if (this.activity != null) {
			map.put("activity", this.activity);
		}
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
