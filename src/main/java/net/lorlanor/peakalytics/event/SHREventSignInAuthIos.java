/*
 * Describes the pk_signin_auth_ios event for Amplitude, with the same four fields and property
 * keys as SHREventSignInAuth but its own name and a 1-0-0 version. getAmplitudeProperties builds a
 * new map on each call holding guest_login_source, is_new, source and retry; the two ints are
 * boxed as Integer values and null strings stay null.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;

public final class SHREventSignInAuthIos implements IAmplitudeAnalyticsEvent {

    private String guest_login_source;
    private int is_new;
    private int retry;
    private String source;

    public SHREventSignInAuthIos(String guest_login_source, int is_new, int retry, String source) {
        this.guest_login_source = guest_login_source;
        this.is_new = is_new;
        this.retry = retry;
        this.source = source;
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("guest_login_source", this.guest_login_source);
        map.put("is_new", this.is_new);
        map.put("source", this.source);
        map.put("retry", this.retry);
        return map;
    }

    @Override
    public String getName() {
        return "pk_signin_auth_ios";
    }

    @Override
    public String getAmplitudeName() {
        return "pk_signin_auth_ios";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
