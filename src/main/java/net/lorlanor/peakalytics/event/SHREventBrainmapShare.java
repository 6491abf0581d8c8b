/*
 * Records sharing of the brain map through a channel as one event for Snowplow, Apptimize,
 * Firebase and Amplitude under a single name. The channel string and brain map source are set in
 * the constructor. The Amplitude, Firebase and Snowplow getters each build an identical new map
 * from them, so a change to the property set must be made in all three.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBrainMapSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBrainmapShare implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

	private String channel;
	/**
	 * Read as source.value in all three properties getters, so it must not be null or those
	 * getters throw NullPointerException.
	 */
	private SHRBrainMapSource source;

	public SHREventBrainmapShare(String channel, SHRBrainMapSource source) {
		this.channel = channel;
		this.source = source;
	}

	@Override
	public String getAmplitudeName() {
		return "pk_brainmap_share";
	}

	@Override
	public Map<String, Object> getAmplitudeProperties() {
		HashMap<String, Object> data = new HashMap<>();
		// channel goes in unchecked, so a null channel is sent as channel=null rather than left
		// out.
		data.put("channel", channel);
		data.put("source", source.value);
		return data;
	}

	@Override
	public String getApptimizeName() {
		return "pk_brainmap_share";
	}

	@Override
	public String getFirebaseName() {
		return "pk_brainmap_share";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		HashMap<String, Object> data = new HashMap<>();
		data.put("channel", channel);
		data.put("source", source.value);
		return data;
	}

	@Override
	public String getName() {
		return "pk_brainmap_share";
	}

	@Override
	public String getSnowplowName() {
		return "pk_brainmap_share";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		HashMap<String, Object> data = new HashMap<>();
		data.put("channel", channel);
		data.put("source", source.value);
		return data;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}

}
