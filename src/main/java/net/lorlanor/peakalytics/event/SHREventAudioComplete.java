/*
 * Records the completion of an audio resource as an analytics event for one interface. Each call
 * to getSnowplowProperties turns its category, resource, length and time into a fresh four-entry
 * map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAudioComplete implements
		ISnowplowAnalyticsEvent {
	/**
	 * The two ints are stored as given, with no unit or range check, so a zero or negative length
	 * or time passes straight into the map.
	 */
	public SHREventAudioComplete(String category, String resource, int length, int time) {
		this.category = category;
		this.resource = resource;
		this.length = length;
		this.time= time;
	}

	// Set in constructor
	private String category;
	private String resource;
	private int length;
	private int time;

	@Override
	public String getName() {
		return "pk_aud_complete";
	}

	@Override
	public String getSnowplowName() {
		return "pk_aud_complete";
	}
	
	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();
		
		dict.put("resource", resource);
		// length and time are autoboxed to Integer when they are put into the Object-valued map.
		dict.put("length", length);
		dict.put("time", time);
		dict.put("category", category);

		return dict;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
