/*
 * Describes an iOS page-view event for Amplitude. The constructor stores four strings. The getters
 * report the fixed name "page_view_ios", the version "1-0-0" and a map built from those strings.
 * The Amplitude name and the generic name are separate literals with the same text, so renaming
 * the event means editing both.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;

    public final class SHREventPageViewIos implements IAmplitudeAnalyticsEvent {
        private String item_type;
        private String item_name;
        private String new_email;
        private String placement;


        /**
         * Page View Event IOS Duplicate
         * @param item_type Content type for the page.
         * @param item_name Content name for the page.
         * @param new_email Key: {@code new_email}
         * @param placement Key: {@code placement}
         */


        public SHREventPageViewIos(String item_type, String item_name, String new_email, String placement) {
            this.item_type = item_type;
            this.item_name = item_name;
            this.new_email = new_email;
            this.placement = placement;
        }

        @Override
        public String getAmplitudeName() {
            return "page_view_ios";
        }

        @Override
        public String getVersion() {
            return "1-0-0";
        }

        @Override
        public Map<String, Object> getAmplitudeProperties() {
            // A new HashMap is built on every call. A null argument is kept as a null value under
            // its key rather than being dropped. HashMap keeps no insertion order, so the order of
            // the puts below does not decide the order of the output.
            Map<String, Object> propertiesList = new HashMap<>();
            propertiesList.put("item_type", item_type);
            propertiesList.put("item_name", item_name);
            propertiesList.put("placement", placement);
            propertiesList.put("new_email", new_email);
            return propertiesList;
        }

        @Override
        public String getName() {
            return "page_view_ios";
        }
    }
