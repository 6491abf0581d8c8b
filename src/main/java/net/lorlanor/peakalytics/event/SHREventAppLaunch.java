/*
 * Builds the launch analytics event from a free-form source string, read through three event
 * interfaces. Four name getters return the same fixed name, and both property getters return a
 * fresh map that holds only that source.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAppLaunch implements
		ISnowplowAnalyticsEvent,
		IApptimizeAnalyticsEvent,
		IFirebaseAnalyticsEvent {

	/**
	 * Public string constants that callers can pass as the constructor's source. The constructor
	 * accepts any string, so it does not require one of these.
	 */
	final public static String PKEventAppLaunchSafari = "PKEventAppLaunchSafari";
	final public static String PKEventAppLaunchShortcuts = "PKEventAppLaunchShortcuts";
	
	public SHREventAppLaunch(String source) {
		this.source = source;
    }

	// Set in constructor
	private String source;
	
	/*
	 Apptimize
	 */
	@Override
	public String getApptimizeName() {
		return "pk_app_launch";
	}
	
	/*
	 Firebase
	 */
	@Override
	public String getFirebaseName() {
		return "pk_app_launch";
	}
	
	@Override
	public Map<String, Object> getFirebaseProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();
		
		// Unlike the events that take an enum, this string is put as it is. A null source
		// therefore becomes a null "source" value instead of throwing.
		dict.put("source", source);
		
		return dict;
	}

	@Override
	public String getName() {
		return "pk_app_launch";
	}

	@Override
	public String getSnowplowName() {
		return "pk_app_launch";
	}
	
	@Override
	public Map<String, Object> getSnowplowProperties() {
		Map<String, Object> dict = new HashMap<String, Object>();
		
		dict.put("source", source);
		
		return dict;
	}
	
	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
