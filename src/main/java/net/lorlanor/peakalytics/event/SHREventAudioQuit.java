/*
 * Reports quitting an audio resource as an analytics event for one interface. The two name getters
 * share one fixed name, and the property getter returns a new map with category and resource.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAudioQuit implements
		ISnowplowAnalyticsEvent {
	/**
	 * Takes only the category and resource strings and stores them without checks. The event never
	 * changes after this point.
	 */
	public SHREventAudioQuit(String category, String resource) {
		this.category = category;
		this.resource = resource;
	}

	// Set in constructor
	private String category;
	private String resource;

	@Override
	public String getName() {
		return "pk_aud_quit";
	}

	@Override
	public String getSnowplowName() {
		return "pk_aud_quit";
	}
	
	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();
		
		// Two entries, keyed by field name; a null resource or category is stored as a null value.
		dict.put("resource", resource);
		dict.put("category", category);

		return dict;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
