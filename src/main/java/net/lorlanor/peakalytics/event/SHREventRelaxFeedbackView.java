/*
 * Snowplow-only relax feedback view event that copies its activity and resource strings into the
 * property map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRelaxFeedbackView implements ISnowplowAnalyticsEvent {

	private String activity;
	private String resource;

	public SHREventRelaxFeedbackView(String activity, String resource) {
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public String getName() {
		return "pk_relax_feedback_view";
	}

	@Override
	public String getSnowplowName() {
		return "pk_relax_feedback_view";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		// Unlike the skip event, neither value is null-checked, so both keys are present even when
		// a value is null.
		map.put("activity", this.activity);
		map.put("resource", this.resource);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
