/*
 * Packages a single source value as an analytics event read through three event interfaces. The
 * four name getters all return the same fixed name, and both property getters build a fresh
 * one-entry map from the constructor's source.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRAllGamesSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAllGamesView implements
		ISnowplowAnalyticsEvent,
		IApptimizeAnalyticsEvent,
		IFirebaseAnalyticsEvent {

	/**
	 * The source is kept as given. A null source is not rejected here, but it makes either
	 * property getter throw NullPointerException when it reads source.value.
	 */
	public SHREventAllGamesView(SHRAllGamesSource source) {
		this.source = source;
	}

	// Set in constructor
	private SHRAllGamesSource source;

	/*
	 Apptimize
	 */
	@Override
	public String getApptimizeName() {
		return "pk_view_all_games";
	}

	/*
	 Firebase
	 */
	@Override
	public String getFirebaseName() {
		return "pk_view_all_games";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();

		dict.put("source", source.value);

		return dict;
	}

	@Override
	public String getName() {
		return "pk_view_all_games";
	}

	@Override
	public String getSnowplowName() {
		return "pk_view_all_games";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		// Same single entry as the Firebase map, so a key changed in one builder is not picked up
		// by the other.
		Map<String, Object> dict = new HashMap<String, Object>();

		dict.put("source", source.value);

		return dict;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
