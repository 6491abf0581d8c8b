/*
 * Reports the start of an audio resource as an analytics event for one interface. The property
 * getter maps category, resource and the int length into a fresh three-entry map on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAudioStart implements
		ISnowplowAnalyticsEvent {
	/**
	 * length is stored as given, with no unit or range check. Unlike the complete event, no
	 * elapsed time is taken here.
	 */
	public SHREventAudioStart(String category, String resource, int length) {
		this.category = category;
		this.resource = resource;
		this.length = length;
	}

	// Set in constructor
	private String category;
	private String resource;
	private int length;

	@Override
	public String getName() {
		return "pk_aud_start";
	}

	@Override
	public String getSnowplowName() {
		return "pk_aud_start";
	}
	
	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();
		
		dict.put("resource", resource);
		// length is autoboxed to Integer, so a length of 120 is stored as the Integer 120 under
		// the key "length".
		dict.put("length", length);
		dict.put("category", category);

		return dict;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
