/*
 * Records a swipe on an upsell carousel as a Snowplow-only event, carrying a carousel id and an
 * optional tile id.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBillingUpsellSwipe implements
		ISnowplowAnalyticsEvent {

	private String carousel_id, tile_id;

	public SHREventBillingUpsellSwipe(String carousel_id, String tile_id) {
		this.carousel_id = carousel_id;
		this.tile_id = tile_id;
	}

	@Override
	public String getName() {
		return "pk_billing_upsell_swipe";
	}

	@Override
	public String getSnowplowName() {
		return "pk_billing_upsell_swipe";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		HashMap<String, Object> properties = new HashMap<>();
		// carousel_id is put even when null, while tile_id is added only when non-null. With
		// ("c1", null) the map is {carousel_id=c1}.
		properties.put("carousel_id", carousel_id);
		if (tile_id != null) {
			properties.put("tile_id", tile_id);
		}
		return properties;
	}

	@Override
	public String getVersion() {
		return "1-0-1";
	}

}
