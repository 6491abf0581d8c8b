/*
 * Records a button click in the replays locking dialog, for Snowplow and Firebase, both under
 * "pk_replays_locking_dialog_click". The constructor stores the clicked button, and each
 * properties getter builds a new map with its value under "button_id".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRReplaysLockingDialogButton;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReplaysLockingDialogClick
        implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * Set only by the constructor; it must be non-null before either properties getter runs,
     * because both read button_id.value.
     */
    private SHRReplaysLockingDialogButton button_id;

    public SHREventReplaysLockingDialogClick(SHRReplaysLockingDialogButton button_id) {
        this.button_id = button_id;
    }

    @Override
    public String getFirebaseName() {
        return "pk_replays_locking_dialog_click";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("button_id", button_id.value);
        return map;
    }

    @Override
    public String getName() {
        return "pk_replays_locking_dialog_click";
    }

    @Override
    public String getSnowplowName() {
        return "pk_replays_locking_dialog_click";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Matches the Firebase map exactly; keep the two in step when adding keys.
        Map<String, Object> map = new HashMap<>();
        map.put("button_id", button_id.value);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
