/*
 * Records confirmation of a cancellation as a fixed event for Snowplow and Firebase, with the same
 * name in every getter and no constructor arguments.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventCancellationConfirm implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

	@Override
	public String getFirebaseName() {
		return "pk_cancellation_confirm";
	}

	/**
	 * Returns null rather than an empty map because the event has no properties, and the Snowplow
	 * getter returns null too.
	 */
	@Override
	public Map<String, Object> getFirebaseProperties() {
		return null;
	}

	@Override
	public String getName() {
		return "pk_cancellation_confirm";
	}

	@Override
	public String getSnowplowName() {
		return "pk_cancellation_confirm";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		return null;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}

}
