/*
 * Packages a game string and an insight source as one analytics event that five event interfaces
 * can read. Each name getter returns a fixed string. getAppboyName is the only one that differs
 * from "pk_view_advanced_insight". The three property getters each build a fresh map from the two
 * constructor values, and getAppboyProperties gives no map at all.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRAdvancedInsightSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAdvancedInsightView implements
		ISnowplowAnalyticsEvent,
		IApptimizeAnalyticsEvent,
		IAppboyAnalyticsEvent,
		IFirebaseAnalyticsEvent,
		IAmplitudeAnalyticsEvent {

	/**
	 * Both values are stored unchanged and nothing is checked. A null source is accepted here and
	 * fails only later, when a property getter reads source.value.
	 */
	public SHREventAdvancedInsightView(String game, SHRAdvancedInsightSource source) {
		this.game = game;
		
		this.source = source;
	}

	// Set in constructor
	private String game;
	private SHRAdvancedInsightSource source;

	@Override
	public String getAmplitudeName() {
		return "pk_view_advanced_insight";
	}

	@Override
	public Map<String, Object> getAmplitudeProperties() {
		// A new map is built on each call, so a caller can change it without affecting the event.
		// A null game is stored as a null value under "game", since HashMap allows null values.
		Map<String, Object> dict = new HashMap<String, Object>();

		dict.put("game", game);
		dict.put("source", source.value);

		return dict;
	}

	@Override
	public String getAppboyName() {
		return "view_adv_insights";
	}

	@Override
	public Map<String, String> getAppboyProperties() {
		// Returns null rather than an empty map, so a caller of this getter receives no map for
		// this event.
		return null;
	}

	/*
	 Apptimize
	 */
	@Override
	public String getApptimizeName() {
		return "pk_view_advanced_insight";
	}

	@Override
	public String getFirebaseName() {
		return "pk_view_advanced_insight";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();

		dict.put("game", game);
		dict.put("source", source.value);

		return dict;
	}

	@Override
	public String getName() {
		return "pk_view_advanced_insight";
	}

	@Override
	public String getSnowplowName() {
		return "pk_view_advanced_insight";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();

		dict.put("game", game);
		dict.put("source", source.value);

		return dict;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
