/*
 * Snowplow-only event that reports one relax summary metric as a key string with an int value,
 * together with the activity and an optional resource.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRelaxSummaryMetrics implements ISnowplowAnalyticsEvent {

	private String activity;
	private String resource;
	private String key;
	private int value;

	public SHREventRelaxSummaryMetrics(String activity, String resource, String key, int value) {
		this.activity = activity;
		this.resource = resource;
		this.key = key;
		this.value = value;
	}

	@Override
	public String getName() {
		return "pk_relax_summary_metrics";
	}

	@Override
	public String getSnowplowName() {
		return "pk_relax_summary_metrics";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		map.put("activity", this.activity);
		// Only the resource is optional: it is dropped when null, so the map has three or four
		// entries, while activity and key are stored even if null and value is boxed.
		if (this.resource != null) {
			map.put("resource", this.resource);
		}
		map.put("value", this.value);
		map.put("key", this.key);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-1";
	}
}
