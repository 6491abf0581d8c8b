/*
 * Records a rate-us view for Snowplow, Firebase and Amplitude under "pk_view_rateus", with the
 * same source and day fields as the click event. All three property getters produce equal maps
 * that hold the source's value field rather than the enum itself, and the one version string is
 * "1-0-1".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRRateUsSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRateUsView implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent,
		IAmplitudeAnalyticsEvent {

	private SHRRateUsSource source;
	private int day;

	public SHREventRateUsView(SHRRateUsSource source, int day) {
		this.source = source;
		this.day = day;
	}

	@Override
	public String getAmplitudeName() {
		return "pk_view_rateus";
	}

	@Override
	public Map<String, Object> getAmplitudeProperties() {
		Map<String, Object> map = new HashMap<>();
		// A null source throws NullPointerException here and in the Firebase and Snowplow getters,
		// since each reads it without a check.
		map.put("source", this.source.value);
		map.put("day", this.day);
		return map;
	}

	@Override
	public String getFirebaseName() {
		return "pk_view_rateus";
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
		return "pk_view_rateus";
	}

	@Override
	public String getSnowplowName() {
		return "pk_view_rateus";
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
