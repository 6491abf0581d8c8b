/*
 * Describes the pk_signin_auth event, sent only through the Amplitude interface, at version 1-0-2.
 * The constructor keeps two strings and two ints, and getAmplitudeProperties copies all four into
 * a new HashMap on each call, with is_new and retry boxed as Integer values. Null strings are
 * stored as null values.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;

public final class SHREventSignInAuth implements IAmplitudeAnalyticsEvent {

    private String guest_login_source;
    private int is_new;
    private int retry;
    private String source;

    public SHREventSignInAuth(String guest_login_source, int is_new, int retry, String source) {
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
        return "pk_signin_auth";
    }

    @Override
    public String getAmplitudeName() {
        return "pk_signin_auth";
    }

    @Override
    public String getVersion() {
        return "1-0-2";
    }
}
