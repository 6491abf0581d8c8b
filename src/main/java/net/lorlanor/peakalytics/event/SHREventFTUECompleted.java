/*
 * Marks completion of the FTUE flow across six analytics interfaces with no fields and no payload.
 * Every property method returns null. All names are the literal "pk_ftue_completed" except
 * Appboy's.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppsflyerAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventFTUECompleted implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent, IAppsflyerAnalyticsEvent {

    @Override
    public String getAmplitudeName() {
        return "pk_ftue_completed";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Returns null rather than an empty map, so callers receive no map object at all for this
        // event.
        return null;
    }

    @Override
    public String getAppboyName() {
        // Appboy receives "completed_ftue", worded differently from every other channel here, so a
        // rename has to be checked channel by channel.
        return "completed_ftue";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        return null;
    }

    @Override
    public String getAppsflyerName() {
        return "pk_ftue_completed";
    }

    @Override
    public Map<String, Object> getAppsflyerProperties() {
        return null;
    }

    /**
     * Only a name is supplied for Apptimize in this class.
     */
    @Override
    public String getApptimizeName() {
        return "pk_ftue_completed";
    }

    @Override
    public String getFirebaseName() {
        return "pk_ftue_completed";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        return null;
    }

    @Override
    public String getName() {
        return "pk_ftue_completed";
    }

    @Override
    public String getSnowplowName() {
        return "pk_ftue_completed";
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
