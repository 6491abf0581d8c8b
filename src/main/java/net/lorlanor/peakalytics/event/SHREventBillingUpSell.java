/*
 * Records a view of the upsell page as one analytics event sent to Snowplow, Apptimize, Appboy,
 * Firebase and Amplitude under the same name. The constructor fixes a billing source, a
 * gamesource, a workout id and a type, and each properties getter rebuilds a new map from them.
 * The source key is present in every map, while the other three keys appear only when their value
 * is non-null.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBillingUpSell implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

	/**
	 * Required, because every properties getter reads source.value without a null check. A null
	 * source makes each of those getters throw NullPointerException.
	 */
	private SHRBillingSource source;
	private String gamesource;
	private String workout_id;
	private String type;

	public SHREventBillingUpSell(SHRBillingSource source, String gamesource, String workout_id, String type) {
		this.source = source;
		this.gamesource = gamesource;
		this.workout_id = workout_id;
		this.type = type;
	}

	@Override
	public String getAmplitudeName() {
		return "pk_view_upsell_page";
	}

	@Override
	public Map<String, Object> getAmplitudeProperties() {
		HashMap<String,Object> properties = new HashMap<>();
		// source.value is stored with its declared type here and in the Firebase and Snowplow
		// maps, while the Appboy map converts it to text.
		properties.put("source", source.value);
		// Optional keys follow the source key. With workout_id "w1", a null type and gamesource
		// "g", the map holds source, workout_id and gamesource, which is three entries.
		if(workout_id != null){
			properties.put("workout_id", workout_id);
		}
		if(type != null){
			properties.put("type", type);
		}
		if(gamesource != null){
			properties.put("gamesource", gamesource);
		}
		return properties;
	}

	@Override
	public String getAppboyName() {
		return "pk_view_upsell_page";
	}

	@Override
	public Map<String, String> getAppboyProperties() {
		HashMap<String, String> properties = new HashMap<>();
		// String.valueOf converts source.value to text so the entry fits the Map<String, String>
		// signature declared by the Appboy interface.
		properties.put("source", String.valueOf(source.value));
		if(workout_id != null){
			properties.put("workout_id", workout_id);
		}
		if(type != null){
			properties.put("type", type);
		}
		if(gamesource != null){
			properties.put("gamesource", gamesource);
		}
		return properties;
	}

	@Override
	public String getApptimizeName() {
		return "pk_view_upsell_page";
	}

	@Override
	public String getFirebaseName() {
		return "pk_view_upsell_page";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		HashMap<String,Object> properties = new HashMap<>();
		properties.put("source", source.value);
		if(workout_id != null){
			properties.put("workout_id", workout_id);
		}
		if(type != null){
			properties.put("type", type);
		}
		if(gamesource != null){
			properties.put("gamesource", gamesource);
		}
		return properties;
	}

	@Override
	public String getName() {
		return "pk_view_upsell_page";
	}

	@Override
	public String getSnowplowName() {
		return "pk_view_upsell_page";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		HashMap<String,Object> properties = new HashMap<>();
		properties.put("source", source.value);
		if(workout_id != null){
			properties.put("workout_id", workout_id);
		}
		if(type != null){
			properties.put("type", type);
		}
		if(gamesource != null){
			properties.put("gamesource", gamesource);
		}
		return properties;
	}

	@Override
	public String getVersion() {
		return "1-0-3";
	}

}
