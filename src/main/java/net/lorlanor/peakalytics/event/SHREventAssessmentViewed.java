/*
 * A fixed analytics event with no constructor arguments. Both name getters return one name, the
 * version is constant and no property map is produced.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAssessmentViewed implements
		ISnowplowAnalyticsEvent {
	@Override
	public String getName() {
		return "pk_fitness_assessment_viewed";
	}

	@Override
	public String getSnowplowName() {
		return "pk_fitness_assessment_viewed";
	}
	
	@Override
	public String getVersion() {
		return "1-0-0";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		// Returns null rather than an empty map, since the event has no fields to report.
		return null;
	}
}
