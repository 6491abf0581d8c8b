/*
 * Describes a first-session event reported through three channels: ISnowplowAnalyticsEvent,
 * IAppboyAnalyticsEvent and IFirebaseAnalyticsEvent. All four name getters return the same
 * literal, and each property getter reports the single int pro captured at construction.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventStartFirstSession implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {

    // FIELDS

    private int pro;

    // METHODS

    public SHREventStartFirstSession( int pro ) {
        this.pro = pro;
    }

    public String getAppboyName(){
        return "pk_start_first_session";
    }

    /**
     * The Appboy map is typed String to String, so pro is turned into text with String.valueOf.
     * For example, pro 1 becomes "1", while the Firebase and Snowplow maps hold the boxed Integer
     * 1.
     */
    public Map< String, String > getAppboyProperties(){
        Map< String, String > map = new HashMap< String, String >();
        map.put("pro", String.valueOf( pro ));
        return map;
    }

    public String getFirebaseName(){
        return "pk_start_first_session";
    }

    /**
     * Builds a new Object-valued map on each call, so the int is autoboxed instead of being
     * converted to text.
     */
    public Map< String, Object > getFirebaseProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("pro", pro);
        return map;
    }

    public String getName(){
        return "pk_start_first_session";
    }

    public String getSnowplowName(){
        return "pk_start_first_session";
    }

    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("pro", pro);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
