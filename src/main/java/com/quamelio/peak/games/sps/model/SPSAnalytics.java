/*
 * Records a timeline of player-facing object events for analytics. The constructor subscribes to
 * five spawn, pickup, dismiss and hit events on the game node's dispatcher. Each notification
 * whose sender is an SPSObject is turned into a map of event name, identifier, kind, category and
 * time since the round started. toMap exposes the collected list.
 */
package com.quamelio.peak.games.sps.model;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.games.sps.view.SPSGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPSAnalytics implements SHREventObserver {

    private SPSGameNode gameNode;
    private SHREventDispatcher dispatcher;
    /**
     * The list grows in event order for the life of this observer and is never cleared here.
     */
    private List<Map<String, Object>> actions;

    public SPSAnalytics(SPSGameNode gameNode) {
        this.gameNode = gameNode;
        this.dispatcher = gameNode.getDispatcher();
        this.actions = new ArrayList<>();
        registerToEvents();
    }

    /**
     * The list itself is put into the map rather than a copy, so events arriving later also show
     * up in a map that was already returned.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("actions", actions);
        return map;
    }

    @Override
    public void registerToEvents() {
        dispatcher.subscribe(this, "SPSAmmoSpawned");
        dispatcher.subscribe(this, "SPSTargetSpawned");
        dispatcher.subscribe(this, "SPSAmmoDidPickup");
        dispatcher.subscribe(this, "SPSTargetDismissed");
        dispatcher.subscribe(this, "SPSTargetHit");
    }

    @Override
    public void notify(String eventName, Object sender, Map<String, Object> data) {
        // Events whose sender is not an SPSObject are ignored and leave no record.
        if (sender instanceof SPSObject) {
            SPSObject obj = (SPSObject) sender;
            Map<String, Object> action = new HashMap<>();
            action.put("action", eventName);
            action.put("identifier", obj.getIdentifier());
            action.put("type", SPSObject.kindDescription(obj.getKind()));
            action.put("category", SPSObject.categoryDescription(obj.getCategory()));
            action.put("timestamp", gameNode.getGameScene().timeSinceRoundStarted(0));
            actions.add(action);
        }
    }
}
