/*
 * Records a brain map comparison by age group as one event for Snowplow, Apptimize and Firebase
 * under a single name. The constructor fixes the brain map source and the age group. The Firebase
 * and Snowplow getters each build a new map holding the age_group string and the source's value.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBrainMapSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBrainmapComparisonAge implements
		ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
		IFirebaseAnalyticsEvent {

	/**
	 * Must be non-null, because both properties getters dereference source.value, which throws
	 * NullPointerException on a null source.
	 */
	private SHRBrainMapSource source;
	private String age_group;

	public SHREventBrainmapComparisonAge(SHRBrainMapSource source,
			String age_group) {
		this.source = source;
		this.age_group = age_group;
	}

	@Override
	public String getApptimizeName() {
		return "pk_brainmap_compare_age";
	}

	@Override
	public String getFirebaseName() {
		return "pk_brainmap_compare_age";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		// age_group is put even when null, so every returned map keeps two entries.
		properties.put("age_group", age_group);
		properties.put("source", source.value);
		return properties;
	}

	@Override
	public String getName() {
		return "pk_brainmap_compare_age";
	}

	@Override
	public String getSnowplowName() {
		return "pk_brainmap_compare_age";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		properties.put("age_group", age_group);
		properties.put("source", source.value);
		return properties;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}

}
