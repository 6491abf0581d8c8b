/*
 * Describes one ad-related step, carrying an action, flow id, ad type, screen, placement and an
 * optional game source, reported as "pk_ad_action" through both the Snowplow and the Amplitude
 * event interfaces. The public constants are identifier strings spelled like their own names, but
 * the constructor takes plain strings and never checks its arguments against them. Both property
 * getters build the same layout from the stored fields, so a new field has to be added to each to
 * keep the two outputs alike.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAdAction implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent {

    /**
     * These are compile-time strings inlined into callers. Nothing in this class compares the
     * stored fields with them.
     */
    public static final String SHREventAdActionTypeRewarded = "SHREventAdActionTypeRewarded";
    public static final String SHREventAdActionTypeInterstitial = "SHREventAdActionTypeInterstitial";

    public static final String SHREventAdActionAdCompleted = "SHREventAdActionAdCompleted";
    public static final String SHREventAdActionAdCancelled = "SHREventAdActionAdCancelled";
    public static final String SHREventAdActionAdStarted = "SHREventAdActionAdStarted";

    public static final String SHREventAdActionPlacementGameList = "SHREventAdActionPlacementGameList";
    public static final String SHREventAdActionPlacementSwitchGame = "SHREventAdActionPlacementSwitchGame";
    public static final String SHREventAdActionPlacementUnlockGame = "SHREventAdActionPlacementUnlockGame";
    public static final String SHREventAdActionPlacementUnlockGameOfTheDay = "SHREventAdActionPlacementUnlockGameOfTheDay";
    public static final String SHREventAdActionPlacementRestartGame = "SHREventAdActionPlacementRestartGame";
    public static final String SHREventAdActionPlacementContinueWorkout = "SHREventAdActionPlacementContinueWorkout";
    public static final String SHREventAdActionPlacementReplayGame = "SHREventAdActionPlacementReplayGame";
    public static final String SHREventAdActionPlacementUnlockStats = "SHREventAdActionPlacementUnlockStats";
    public static final String SHREventAdActionPlacementUnlockWorkoutSummary = "SHREventAdActionPlacementUnlockWorkoutSummary";
    public static final String SHREventAdActionPlacementHome = "SHREventAdActionPlacementHome";
    public static final String SHREventAdActionPlacementWelcome = "SHREventAdActionPlacementWelcome";
    public static final String SHREventAdActionPlacementBack = "SHREventAdActionPlacementBack";
    public static final String SHREventAdActionPlacementSplash = "SHREventAdActionPlacementSplash";
    public static final String SHREventAdActionPlacementProfile = "SHREventAdActionPlacementProfile";
    public static final String SHREventAdActionPlacementPostGame = "SHREventAdActionPlacementPostGame";

    public static final String SHREventAdActionPlacementDefault = "SHREventAdActionPlacementDefault";

    /**
     * Fields hold the caller's values unchanged. Only gamesource is treated as optional when the
     * maps are built.
     */
    private String action;
    private String flow_id;
    private String ad_type;
    private String screen;
    private String placement;
    private String gamesource;

    public SHREventAdAction(String action,
                            String flow_id,
                            String ad_type,
                            String screen,
                            String placement,
                            String gamesource) {
        this.action = action;
        this.flow_id = flow_id;
        this.ad_type = ad_type;
        this.screen = screen;
        this.placement = placement;
        this.gamesource = gamesource;
    }

    @Override
    public String getName() {
        return "pk_ad_action";
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("ad_type", ad_type);
        properties.put("flow_id", flow_id);
        properties.put("action", action);
        properties.put("screen", screen);
        properties.put("placement", placement);
        if (gamesource != null) {
            properties.put("gamesource", gamesource);
        }
        return properties;
    }

    @Override
    public String getSnowplowName() {
        return "pk_ad_action";
    }

    @Override
    public String getAmplitudeName() {
        return "pk_ad_action";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("ad_type", ad_type);
        properties.put("flow_id", flow_id);
        properties.put("action", action);
        properties.put("screen", screen);
        properties.put("placement", placement);
        if (gamesource != null) {
            properties.put("gamesource", gamesource);
        }
        return properties;
    }
}
