/*
 * Reports a restart of an audio resource as an analytics event for one interface. Both name
 * getters return the same fixed name, and the property getter copies category and resource into a
 * fresh map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAudioRestart implements
		ISnowplowAnalyticsEvent {
	/**
	 * Both strings are stored unchanged, so the map later reflects exactly what the caller passed,
	 * null included.
	 */
	public SHREventAudioRestart(String category, String resource) {
		this.category = category;
		this.resource = resource;
	}

	// Set in constructor
	private String category;
	private String resource;

	@Override
	public String getName() {
		return "pk_aud_restart";
	}

	@Override
	public String getSnowplowName() {
		return "pk_aud_restart";
	}
	
	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();
		
		// The map is rebuilt on every call, so repeated calls return equal maps that are separate
		// objects.
		dict.put("resource", resource);
		dict.put("category", category);

		return dict;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
