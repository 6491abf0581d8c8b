/*
 * Records a rate-us click with its source and a day number for Snowplow, Firebase and Amplitude,
 * all named "pk_rateus_click". Each of the three property getters builds the same map, storing the
 * source enum's value field and the boxed day, so the three back ends see identical properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRRateUsSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRateUsClick implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent,
		IAmplitudeAnalyticsEvent {

	private SHRRateUsSource source;
	private int day;

	public SHREventRateUsClick(SHRRateUsSource source, int day) {
		this.source = source;
		this.day = day;
	}

	@Override
	public String getAmplitudeName() {
		return "pk_rateus_click";
	}

	@Override
	public Map<String, Object> getAmplitudeProperties() {
		Map<String, Object> map = new HashMap<>();
		// Reads source.value, so a source passed to the constructor as null makes this call throw
		// NullPointerException; the Firebase and Snowplow getters behave the same way.
		map.put("source", this.source.value);
		map.put("day", this.day);
		return map;
	}

	@Override
	public String getFirebaseName() {
		return "pk_rateus_click";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		Map<String, Object> map = new HashMap<>();
		map.put("source", this.source.value);
		map.put("day", this.day);
		return map;
	}

	@Override
	public String getName() {
		return "pk_rateus_click";
	}

	@Override
	public String getSnowplowName() {
		return "pk_rateus_click";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		map.put("source", this.source.value);
		map.put("day", this.day);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-1";
	}
}
