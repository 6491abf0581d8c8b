/*
 * Reports the icon variant assigned to a user as an analytics event for two event interfaces. The
 * three name getters share one fixed name, and both property getters return a new map holding the
 * user id and the variant.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHREventAppIconVariantAssigned implements
		ISnowplowAnalyticsEvent,
		IAmplitudeAnalyticsEvent {
	/**
	 * The camel-case parameter is stored in the field alternate_icon_variant, and that field name
	 * is reused as the map key in both property getters.
	 */
	public SHREventAppIconVariantAssigned(String user_id, String alternateIconVariant) {
		this.user_id = user_id;
		this.alternate_icon_variant = alternateIconVariant;
	}

	// Set in constructor
	private String user_id;
	private String alternate_icon_variant;

	/*
	 Amplitude
	 */
	@Override
	public String getAmplitudeName() {
		return "pk_app_icon_variant_assigned";
	}

	@Override
	public Map<String, Object> getAmplitudeProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();

		// A null user_id or variant is kept as a null entry rather than being dropped, because
		// HashMap allows null values.
		dict.put("alternate_icon_variant", alternate_icon_variant);
		dict.put("user_id", user_id);

		return dict;
	}

	/*
	 Snowplow
	 */
	@Override
	public String getName() {
		return "pk_app_icon_variant_assigned";
	}

	@Override
	public String getSnowplowName() {
		return "pk_app_icon_variant_assigned";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();

		dict.put("alternate_icon_variant", alternate_icon_variant);
		dict.put("user_id", user_id);

		return dict;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
