/*
 * Describes a view of the training goals screen with no state. It is reported through the
 * ISnowplowAnalyticsEvent and IFirebaseAnalyticsEvent getters under one shared name.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTrainingGoalsView implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    public String getFirebaseName(){
        return "pk_view_training_goals";
    }

    /**
     * Returns null, not an empty map, so no Firebase properties are sent.
     */
    public Map< String, Object > getFirebaseProperties(){
        return null;
    }

    public String getName(){
        return "pk_view_training_goals";
    }

    public String getSnowplowName(){
        return "pk_view_training_goals";
    }

    /**
     * Returns null here as well, so neither channel receives properties.
     */
    public Map< String, Object > getSnowplowProperties(){
        return null;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
