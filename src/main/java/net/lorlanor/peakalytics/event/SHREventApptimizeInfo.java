/*
 * Carries an experiment and its variation as an analytics event for one interface. Both name
 * getters return one fixed name, and the property getter maps the two strings under their own
 * field names.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventApptimizeInfo implements
		ISnowplowAnalyticsEvent {
	/*
		Apptimize
	 */
	public SHREventApptimizeInfo(String experiment, String variation) {
		// Both strings are stored without checks. Each call to getSnowplowProperties returns a
		// fresh two-entry map, even when either value is null.
		this.experiment = experiment;
		this.variation = variation;
	}

	// Set in constructor
	private String experiment;
	private String variation;

	@Override
	public String getName() {
		return "pk_apptimize_info";
	}

	@Override
	public String getSnowplowName() {
		return "pk_apptimize_info";
	}
	
	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();
		
		dict.put("experiment", experiment);
		dict.put("variation", variation);

		return dict;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
