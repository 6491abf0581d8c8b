/*
 * Carries a game and a rank for a ranks view event sent to Snowplow, Apptimize and Firebase, all
 * under the name "pk_view_ranks". The Firebase and Snowplow getters build the same game/rank map
 * from the constructor's fields, while Apptimize gets only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRanksView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
		IFirebaseAnalyticsEvent {

	private String game;
	private int rank;

	public SHREventRanksView(String game, int rank) {
		this.game = game;
		this.rank = rank;
	}

	@Override
	public String getApptimizeName() {
		return "pk_view_ranks";
	}

	@Override
	public String getFirebaseName() {
		return "pk_view_ranks";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		// Builds a fresh HashMap on each call with the keys "game" and "rank"; a null game is
		// stored as a null value because HashMap permits null values.
		Map<String, Object> map = new HashMap<>();
		map.put("game", this.game);
		map.put("rank", this.rank);
		return map;
	}

	@Override
	public String getName() {
		return "pk_view_ranks";
	}

	@Override
	public String getSnowplowName() {
		return "pk_view_ranks";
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
