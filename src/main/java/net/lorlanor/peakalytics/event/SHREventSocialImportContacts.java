/*
 * Describes a social event with no state. It is reported through both the ISnowplowAnalyticsEvent
 * and IFirebaseAnalyticsEvent getters, and every name getter returns the same literal.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialImportContacts implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    public String getFirebaseName(){
        return "pk_social_import_contacts";
    }

    public Map< String, Object > getFirebaseProperties(){
        // Returns null rather than an empty map, so this event supplies no Firebase properties.
        return null;
    }

    public String getName(){
        return "pk_social_import_contacts";
    }

    public String getSnowplowName(){
        return "pk_social_import_contacts";
    }

    public Map< String, Object > getSnowplowProperties(){
        // Also null, matching the Firebase side, so neither channel receives a property map.
        return null;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
