/*
 * Routes named events to the observers registered for each name. subscribe appends an observer to
 * the list kept under its event name, sendEvent logs the event and calls notify on every non-null
 * observer in that list, and the two unsubscribe methods remove an observer from one list or from
 * all of them. All state lives in the one name-to-list map, and removeAllObservers swaps in an
 * empty map. sendEvent walks a copy of the list, so observers may subscribe or unsubscribe from
 * inside notify.
 */
package com.quamelio.peak.common.games.model.event;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SHREventDispatcher
{
    private static final String TAG = "SHREventDispatcher";

    private Map<String, List<SHREventObserver>> events;

    public SHREventDispatcher()
    {
        this.events = new HashMap<String, List<SHREventObserver>>();
    }

    public void sendEvent(String eventName, Object fromSender, Map<String, Object> extraData)
    {
        // A null fromSender throws a NullPointerException here, before any observer runs.
        Log.d(TAG, eventName + " event fired from " + fromSender.toString() +
                (extraData == null ? "" : " with user data " + Arrays.toString(extraData.entrySet().toArray())));

        List<SHREventObserver> observers = this.events.get(eventName);

        if (observers != null) {
            for (SHREventObserver observer : new ArrayList<SHREventObserver>(observers)) {
                if (observer != null) {
                    observer.notify(eventName, fromSender, extraData);
                }
                else {
                    // A null entry is removed from the live list, while the loop keeps walking the
                    // copy.
                    observers.remove(observer);
                }
            }
        }
    }

    public void subscribe(SHREventObserver observer, String event)
    {
        // Nothing prevents duplicates: subscribing twice adds two entries, so the observer is
        // notified twice per event, and each remove call drops only one of them.
        if (!this.events.containsKey(event))
        {
            this.events.put(event, new ArrayList<SHREventObserver>());
        }

        this.events.get(event).add(observer);
    }

    public void unsubscribe(SHREventObserver observer)
    {
        Iterator iterator = this.events.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry<String, List<SHREventObserver>> pairs = (Map.Entry<String, List<SHREventObserver>>) iterator.next();
            pairs.getValue().remove(observer);

            // Lists left empty are dropped here; the single-event overload below leaves an empty
            // list in the map.
            if (pairs.getValue().isEmpty())
            {
                iterator.remove();
            }
        }
    }

    public void unsubscribe(SHREventObserver observer, String event)
    {
        List<SHREventObserver> observers = this.events.get(event);

        if (observers != null)
        {
            observers.remove(observer);
        }
    }

    public void removeAllObservers()
    {
        this.events = new HashMap<String, List<SHREventObserver>>();
    }
}
