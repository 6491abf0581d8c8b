/*
 * Records a registration for Snowplow, Apptimize, Appboy, Firebase and Amplitude, holding a login
 * source, a retry count and an optional guest-login source. Amplitude, Firebase and Snowplow each
 * build the same map. Appboy uses the separate name "register" with null properties, and Apptimize
 * gets only "pk_register". The guest-login source is the one field treated as optional: it is
 * added only when present, while the login source is read without a check.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource;
import net.lorlanor.peakalytics.enums.SHRLoginSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRegister implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent,
		IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

	private SHRLoginSource source;
	private int retry;
	/**
	 * Optional and may be null; when it is null, the property maps leave out the
	 * "guest_login_source" key entirely rather than storing null.
	 */
	private SHRGuestLoginRegistrationSource guest_login_source;

	public SHREventRegister(SHRLoginSource source, int retry, SHRGuestLoginRegistrationSource guest_login_source) {
		this.source = source;
		this.retry = retry;
		this.guest_login_source = guest_login_source;
	}

	@Override
	public String getAmplitudeName() {
		return "pk_register";
	}

	@Override
	public Map<String, Object> getAmplitudeProperties() {
		// For example, new SHREventRegister(s, 2, null) yields a map with only "source" and
		// "retry" = 2, two entries instead of three; a null source would throw
		// NullPointerException when source.value is read.
		Map<String, Object> map = new HashMap<>();
		if (this.guest_login_source != null) {
			map.put("guest_login_source", this.guest_login_source.value);
		}
		map.put("source", this.source.value);
		map.put("retry", this.retry);
		return map;
	}

	@Override
	public String getAppboyName() {
		// Unlike every other name getter in this class, the Appboy one returns "register" without
		// the "pk_" prefix.
		return "register";
	}

	@Override
	public Map<String, String> getAppboyProperties() {
		return null;
	}

	@Override
	public String getApptimizeName() {
		return "pk_register";
	}

	@Override
	public String getFirebaseName() {
		return "pk_register";
	}

	@Override
	public Map<String, Object> getFirebaseProperties() {
		Map<String, Object> map = new HashMap<>();
		if (this.guest_login_source != null) {
			map.put("guest_login_source", this.guest_login_source.value);
		}
		map.put("source", this.source.value);
		map.put("retry", this.retry);
		return map;
	}

	@Override
	public String getName() {
		return "pk_register";
	}

	@Override
	public String getSnowplowName() {
		return "pk_register";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> map = new HashMap<>();
		if (this.guest_login_source != null) {
			map.put("guest_login_source", this.guest_login_source.value);
		}
		map.put("source", this.source.value);
		map.put("retry", this.retry);
		return map;
	}

	@Override
	public String getVersion() {
		return "1-0-1";
	}
}
