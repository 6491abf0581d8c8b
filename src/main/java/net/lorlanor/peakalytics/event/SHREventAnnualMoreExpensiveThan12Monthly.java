/*
 * Records a monthly price, an annual price, a family and two country strings as one analytics
 * event, exposed through two event interfaces. The three name getters return one fixed name. Both
 * property getters copy all five constructor values into a new map, under keys that match the
 * field names.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAnnualMoreExpensiveThan12Monthly implements
		ISnowplowAnalyticsEvent,
		IAmplitudeAnalyticsEvent {
	/**
	 * No relation between monthly_price and annual_price is checked here, so the event is built
	 * for any pair, including zero or negative values.
	 */
	public SHREventAnnualMoreExpensiveThan12Monthly(String family, String device_country, String store_country, double monthly_price, double annual_price) {
		this.family = family;
		this.device_country = device_country;
		this.store_country = store_country;
		this.monthly_price = monthly_price;
		this.annual_price = annual_price;
	}

	// Set in constructor
	private String family;
	private String device_country;
	private String store_country;
	private double monthly_price;
	private double annual_price;

	@Override
	public String getAmplitudeName() {
		return "pk_annual_more_expensive_than_12_monthly";
	}

	/*
	 Amplitude
	 */
	@Override
	public Map<String, Object> getAmplitudeProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();
		// The doubles are autoboxed to Double, so a price of 4.99 is stored as the Double 4.99
		// rather than as text.
		dict.put("monthly_price", monthly_price);
		dict.put("annual_price", annual_price);
		dict.put("store_country", store_country);
		dict.put("family", family);
		dict.put("device_country", device_country);

		return dict;
	}

	@Override
	public String getName() {
		return "pk_annual_more_expensive_than_12_monthly";
	}

	@Override
	public String getSnowplowName() {
		return "pk_annual_more_expensive_than_12_monthly";
	}

	/*
	 Snowplow
	 */
	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();
		// Same five entries as the Amplitude map. HashMap keeps no insertion order, so the order
		// of these puts carries no meaning.
		dict.put("monthly_price", monthly_price);
		dict.put("annual_price", annual_price);
		dict.put("store_country", store_country);
		dict.put("family", family);
		dict.put("device_country", device_country);

		return dict;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}

}
