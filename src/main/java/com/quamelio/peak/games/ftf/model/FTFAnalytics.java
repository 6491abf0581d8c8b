/*
 * Records one round's analytics: an elapsed time and a collision count supplied by setters, plus
 * an ordered list of event maps. Each event method builds a map with a timestamp and a string
 * event type through commonDictionary. Face events also pass through addEvent, which adds a
 * success flag. toMap returns the two totals and the live event list under snake_case keys.
 */
package com.quamelio.peak.games.ftf.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FTFAnalytics {

    private static final String PLAYING_ELAPSED_TIME_KEY = "playing_elapsed_time";
    private static final String NUMBER_OF_COLLISIONS_KEY = "number_of_collisions";
    private static final String ROUND_EVENTS_KEY = "round_events";
    private static final String SUCCESS_KEY = "success";
    private static final String EVENT_TYPE_KEY = "event_type";
    private static final String TIMESTAMP_KEY = "timestamp";

    /**
     * These keep their defaults of 0 until the setters are called. numberOfCollisions is not
     * counted from cog_hit events, so it only reflects what setNumberOfCollisions last stored.
     */
    private double elapsedTime;
    private int numberOfCollisions;

    /**
     * Events stay in the order the event methods were called. toMap exposes this list itself, so
     * events recorded afterwards also appear in a map already returned.
     */
    private ArrayList<HashMap<String, Object>> roundEvents = new ArrayList<HashMap<String, Object>>();

    public FTFAnalytics() {

    }

    public Map<String, Object> toMap()
    {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(PLAYING_ELAPSED_TIME_KEY, elapsedTime);
        map.put(NUMBER_OF_COLLISIONS_KEY, numberOfCollisions);
        map.put(ROUND_EVENTS_KEY, roundEvents);
        return map;
    }

    /**
     * Cog hits carry no success flag, so their maps hold only the timestamp and event_type keys.
     */
    public void collidedWithACogAt(double timestamp)
    {
        HashMap<String, Object> dic = commonDictionary(FTFEventType.FTFEVENTTYPECogHit, timestamp);
        roundEvents.add(dic);
    }

    /**
     * The isLaughing value is stored under the success key, as 1 for true and 0 for false.
     */
    public void selectedBottomFaceAt(double timestamp, boolean isLaughing)
    {
        addEvent(FTFEventType.FTFEVENTTYPEBottomFaceTouched, timestamp, isLaughing);
    }

    public void reachedTopFaceAt(double timestamp, boolean isSuccess)
    {
        addEvent(FTFEventType.FTFEVENTTYPETopFaceReached, timestamp, isSuccess);
    }

          
    /**
     * The flag is stored as an int rather than a boolean, so a successful top-face event produces
     * a map like timestamp=12.5, event_type=top_face_reached, success=1.
     */
    private void addEvent(FTFEventType type, double timestamp, boolean isSuccess) {
           HashMap<String, Object> dic = commonDictionary(type, timestamp);
        dic.put(SUCCESS_KEY, isSuccess ? 1 : 0);
        roundEvents.add(dic);
    }
    
            
    /**
     * A new map is created for each event, so no two entries in roundEvents share a map.
     */
    private HashMap<String, Object> commonDictionary(FTFEventType type, double timestamp)
    {
        HashMap<String, Object> dic = new HashMap<String, Object>();
        dic.put(TIMESTAMP_KEY, timestamp);
        dic.put(EVENT_TYPE_KEY, stringfor(type));
        return dic;
    }

    /**
     * Maps each enum constant to the string written into event maps. The int codes on FTFEventType
     * are not used here.
     */
    private String stringfor(FTFEventType type)
    {
        switch(type) {
            case FTFEVENTTYPECogHit:
                return "cog_hit";
            case FTFEVENTTYPETopFaceReached:
                return "top_face_reached";
            case FTFEVENTTYPEBottomFaceTouched:
                return "bottom_face_touched";
        }
        // The compiler does not treat an enum switch without a default as exhaustive, so this
        // return is required. With all three constants handled above, it is reached only if a new
        // constant is added without a case.
        return "";    
    }            


    public void setElapsedTime(double elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setNumberOfCollisions(int numberOfCollisions) {
        this.numberOfCollisions = numberOfCollisions;
    }
}
