/*
 * Snowplow-only reminder click event that reports the reminder type's value field under the key
 * "type".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRReminderType;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReminderClick implements ISnowplowAnalyticsEvent {

	private SHRReminderType type;

	public SHREventReminderClick(SHRReminderType type) {
		this.type = type;
	}

	@Override
	public String getName() {
		return "pk_reminder_click";
	}

	@Override
	public String getSnowplowName() {
		return "pk_reminder_click";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		// The map stores the enum's value rather than the enum itself, and a type passed to the
		// constructor as null makes this read throw NullPointerException.
		map.put("type", this.type.value);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
