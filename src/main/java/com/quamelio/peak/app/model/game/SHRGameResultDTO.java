package com.quamelio.peak.app.model.game;

import com.quamelio.peak.app.model.event.SHRGameEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the events from one game result; the list starts empty, so events can be added without any
 * setup.
 */
public class SHRGameResultDTO {

    private List<SHRGameEvent> gameEvents;

    public SHRGameResultDTO() {
        gameEvents = new ArrayList<>();
    }

    /**
     * Gets the list of game events.
     */
    public List<SHRGameEvent> getGameEvents() {
        return gameEvents;
    }

    /**
     * Sets the list of game events.
     */
    public void setGameEvents(List<SHRGameEvent> gameEvents) {
        this.gameEvents = gameEvents;
    }

    /**
     * Adds a game event to the list.
     */
    public void addGameEvent(SHRGameEvent gameEvent) {
        gameEvents.add(gameEvent);
    }

    /**
     * Sorts the game events by ascending priority.
     */
    public void sortGameEvents() {
        // Collections.sort is stable, so events with equal priority keep the order they were added
        // in.
        Collections.sort(gameEvents, (event1, event2) -> event1.getPriority() - event2.getPriority());
    }

}
