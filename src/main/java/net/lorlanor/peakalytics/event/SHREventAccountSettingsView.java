/*
 * Signals a view that carries no data. The class has no fields and no declared constructor, so the
 * implicit no-argument one is used. It exposes one fixed name through ISnowplowAnalyticsEvent,
 * IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent and IAmplitudeAnalyticsEvent, and every
 * property getter returns null rather than an empty map.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAccountSettingsView implements ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

    // No properties

    @Override
    public String getAmplitudeName() {
        return "pk_view_account_settings";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Returns null, not an empty map, so code that iterates this result would have to test for
        // null first. The same holds for the getFirebaseProperties and getSnowplowProperties
        // results.
        return null;
    }

    @Override
    public String getApptimizeName() {
        return "pk_view_account_settings";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_account_settings";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        return null;
    }

    @Override
    public String getName() {
        return "pk_view_account_settings";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_account_settings";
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
