/*
 * Records a brain map share tap as one event for Snowplow, Apptimize and Firebase, carrying only
 * the brain map source. Each properties call builds a new one-entry map holding source.value.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBrainMapSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBrainmapTapShare implements
		ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
		IFirebaseAnalyticsEvent {

	/**
	 * The only property. A null source makes both properties getters throw NullPointerException on
	 * source.value.
	 */
	private SHRBrainMapSource source;

	public SHREventBrainmapTapShare(SHRBrainMapSource source) {
		this.source = source;
	}

	@Override
	public String getApptimizeName() {
		return "pk_brainmap_tap_share";
	}

	@Override
	public String getFirebaseName() {
		return "pk_brainmap_tap_share";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		HashMap<String, Object> data = new HashMap<>();
		data.put("source", source.value);
		return data;
	}

	@Override
	public String getName() {
		return "pk_brainmap_tap_share";
	}

	@Override
	public String getSnowplowName() {
		return "pk_brainmap_tap_share";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		HashMap<String, Object> data = new HashMap<>();
		data.put("source", source.value);
		return data;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}

}
