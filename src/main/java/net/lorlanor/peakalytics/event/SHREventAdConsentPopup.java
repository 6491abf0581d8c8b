/*
 * Records the ad consent popup with its screen, placement, status and optional game source,
 * reported only through the Amplitude event interface as "pk_ad_consent_popup".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;

public final class SHREventAdConsentPopup implements IAmplitudeAnalyticsEvent {
    private String screen;
    private String placement;
    private String status;
    private String gamesource;

    /**
     * Arguments are stored as given. Gamesource is the only one that the property map later skips
     * when null.
     */
    public SHREventAdConsentPopup(String screen,
                                  String placement,
                                  String status,
                                  String gamesource) {
        this.screen = screen;
        this.placement = placement;
        this.status = status;
        this.gamesource = gamesource;
    }

    @Override
    public String getName() {
        return "pk_ad_consent_popup";
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }

    @Override
    public String getAmplitudeName() {
        return "pk_ad_consent_popup";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("screen", screen);
        properties.put("placement", placement);
        if (gamesource != null) {
            properties.put("gamesource", gamesource);
        }
        properties.put("status", status);
        return properties;
    }
}
