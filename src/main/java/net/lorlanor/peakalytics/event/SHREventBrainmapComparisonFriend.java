/*
 * Records a brain map comparison with a friend as one event for Snowplow, Apptimize and Firebase.
 * The friend string and the brain map source passed to the constructor become the two properties.
 * They are rebuilt into a fresh map on each Firebase or Snowplow call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBrainMapSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBrainmapComparisonFriend implements
		ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
		IFirebaseAnalyticsEvent {

	/**
	 * Dereferenced as source.value in both properties getters, so a null source makes those calls
	 * throw NullPointerException.
	 */
	private SHRBrainMapSource source;
	private String friend;

	public SHREventBrainmapComparisonFriend(SHRBrainMapSource source,
			String friend) {
		this.source = source;
		this.friend = friend;
	}

	@Override
	public String getApptimizeName() {
		return "pk_brainmap_compare_friend";
	}

	@Override
	public String getFirebaseName() {
		return "pk_brainmap_compare_friend";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		// friend is stored without a null check, so a null friend shows up as friend=null. Only
		// source is dereferenced.
		properties.put("friend", friend);
		properties.put("source", source.value);
		return properties;
	}

	@Override
	public String getName() {
		return "pk_brainmap_compare_friend";
	}

	@Override
	public String getSnowplowName() {
		return "pk_brainmap_compare_friend";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		properties.put("friend", friend);
		properties.put("source", source.value);
		return properties;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}

}
