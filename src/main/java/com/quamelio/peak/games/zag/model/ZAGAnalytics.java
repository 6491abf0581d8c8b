/*
 * Records ZAG gameplay events as a list of string-to-string maps and hands them out wrapped in one
 * map. Each recording method builds a fresh map with its own keys, turns colours, booleans and
 * times into strings, and appends it to the shared list in call order; toMap then places that list
 * under "game_events".
 */
package com.quamelio.peak.games.zag.model;

import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZAGAnalytics {

    private final static String TAG = "ZAGAnalytics";

    /**
     * Only grows: nothing here removes or clears entries, so one instance holds every event
     * recorded since construction.
     */
    private List<Map<String, String>> gameEvents;


    public ZAGAnalytics()
    {
        this.gameEvents = new ArrayList<Map<String, String>>();
    }

    public void touchedOrb(ZAGOrb orb, ZAGLane lane, long time, boolean atCore, boolean success)
    {
        Map<String, String> event = new HashMap<String, String>();
        event.put("orb_event", "orb_destroyed");
        event.put("orb_colour", getColour(orb.orbColour));
        // The lane ID goes through the same colour table as the orb colour, so lane 0 is reported
        // as PINK, 1 as YELLOW and 2 as BLUE.
        event.put("lane_colour", getColour(lane.laneID));
        event.put("destroyed_at_core", trueOrFalseString(atCore));
        event.put("event_time", String.valueOf(time));
        event.put("success", trueOrFalseString(success));
        gameEvents.add(event);
    }

    public void orbPassedGate(ZAGOrb orb, ZAGLane lane, long time, boolean success)
    {
        Map<String, String> event = new HashMap<String, String>();
        event.put("orb_event", "orb_passed_gate");
        event.put("orb_colour", getColour(orb.orbColour));
        event.put("lane_colour", getColour(lane.laneID));
        event.put("event_time", String.valueOf(time));
        event.put("success", trueOrFalseString(success));
        gameEvents.add(event);
    }

    /**
     * Lane events have no "orb_event" key and use "lane" instead; this one records no time.
     */
    public void laneSetAtPosition(ZAGLane lane, String position)
    {
        Map<String, String> event = new HashMap<String, String>();
        event.put("lane", getColour(lane.laneID));
        event.put("start_position", position);
        gameEvents.add(event);
    }

    public void laneMovedPosition(ZAGLane lane, String initialPos, String endPos, long time)
    {
        Map<String, String> event = new HashMap<String, String>();
        event.put("lane", getColour(lane.laneID));
        // Both positions are joined into one value, so "left" and "right" give "left to right".
        event.put("move", initialPos + " to " + endPos);
        event.put("lane_swap_time", String.valueOf(time));
        gameEvents.add(event);
    }

    private String trueOrFalseString(boolean check)
    {
        String returnString = "false";

        if(check)
        {
            returnString = "true";
        }
        return returnString;
    }

    /**
     * Maps 0, 1 and 2 to colour names; any other value leaves no name set.
     */
    private String getColour(int lane)
    {
        String returnString = "";

        switch(lane)
        {
            case 0:
            {
                returnString = "PINK";
                break;
            }
            case 1: {
                returnString = "YELLOW";
                break;
            }

            case 2: {
                returnString = "BLUE";
                break;
            }
        }
        return returnString;
    }
	
	public Map<String, Object> toMap() {
		Map<String, Object> output = new HashMap<String, Object>();
		// The live list is stored, not a copy, so events recorded after this call also appear in
		// the returned map.
		output.put("game_events", gameEvents);
        PeakLog.debug(TAG, null, "ZAG Analytics to map: " + output);
		return output;
	}

}
