/*
 * Describes a rank-up event that carries a game and a rank and reports it to four analytics back
 * ends through the interfaces it implements. Every name getter returns the same literal. The
 * Amplitude, Firebase and Snowplow property getters each build the same two-entry map from the two
 * fields set in the constructor, and the object holds no other state.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRankUp implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent,
		IAmplitudeAnalyticsEvent {

	private String game;
	private int rank;

	public SHREventRankUp(String game, int rank) {
		this.game = game;
		this.rank = rank;
	}

	@Override
	public String getAmplitudeName() {
		return "pk_game_rank_up";
	}

	@Override
	public Map<String, Object> getAmplitudeProperties() {
		// A new map is built on each call, so a caller that changes the returned map does not
		// affect the fields or later calls; the int rank is boxed to Integer.
		Map<String, Object> map = new HashMap<>();
		map.put("game", this.game);
		map.put("rank", this.rank);
		return map;
	}

	@Override
	public String getApptimizeName() {
		return "pk_game_rank_up";
	}

	@Override
	public String getFirebaseName() {
		return "pk_game_rank_up";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		Map<String, Object> map = new HashMap<>();
		map.put("game", this.game);
		map.put("rank", this.rank);
		return map;
	}

	@Override
	public String getName() {
		return "pk_game_rank_up";
	}

	@Override
	public String getSnowplowName() {
		return "pk_game_rank_up";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		map.put("game", this.game);
		map.put("rank", this.rank);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
