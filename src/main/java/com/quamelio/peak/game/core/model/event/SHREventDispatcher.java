package com.quamelio.peak.game.core.model.event;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps each event identifier to its observers in subscription order. Duplicates are kept, so an
 * observer subscribed twice is notified twice.
 */
public class SHREventDispatcher {
    public final static String TAG = "SHREventDispatcher";

    public Map<String, List<SHREventObserver>> events;

    public SHREventDispatcher() {
        events = new HashMap<>();
    }

    /**
     * Replaces the map instead of clearing it, so code holding the old events reference keeps the
     * old subscriptions.
     */
    public void removeAllObservers () {
        events = new HashMap<>();
    }


    /**
     * Sends an event to observers
     * @param eventID The event identifier
     * @param sender The owner of the event
     * @param userData Optional data passed to observers
     */
    public void sendEvent(final String eventID, Object sender, Map<String, Object> userData) {
        // sender must be non-null, since it is logged before any lookup.
        Log.d(TAG, eventID + " event fired from "
                + sender.toString() + (userData == null ? "" : " with user data " + Arrays
                .toString(userData.entrySet().toArray())));

        List<SHREventObserver> observers = events.get(eventID);
        if (observers != null) {
            for (SHREventObserver eventObserver : new ArrayList<>(observers)) {
                if (eventObserver != null) {
                    eventObserver.notify(eventID, sender, userData);
                } else {
                    // drop null observers left in the list
                    observers.remove(null);
                }
            }
        }
    }

    /**
     * @param eventID  The event identifier
     * @param observer The observer
     */
    public void subscribe(SHREventObserver observer, String eventID) {
        if (!events.containsKey(eventID)) {
            events.put(eventID, new ArrayList<SHREventObserver>());
        }
        events.get(eventID).add(observer);
    }

    /**
     * Remove a single observer
     * @param observer The observer to be removed
     */
    public void unsubscribe(SHREventObserver observer) {
        Iterator<Map.Entry<String, List<SHREventObserver>>> iterator = events.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<SHREventObserver>> stringListEntry = iterator.next();
            // List.remove drops only the first occurrence, so a doubly subscribed observer stays
            // listed once.
            stringListEntry.getValue().remove(observer);
            // clean up events not being listened
            if (stringListEntry.getValue().isEmpty()) {
                iterator.remove();
            }
        }
    }

    /**
     * Remove a single observer from a single event
     * @param observer The observer to be removed
     * @param eventID  The event identifier that the observer wants to remove
     */
    public void unsubscribe(SHREventObserver observer, String eventID) {
        // Unlike the single-argument form, an emptied list is left in the map.
        List<SHREventObserver> eventObservers = events.get(eventID);
        if (eventObservers != null)
            eventObservers.remove(observer);
    }


}
