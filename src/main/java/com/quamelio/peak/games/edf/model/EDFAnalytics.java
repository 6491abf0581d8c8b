/*
 * Records gameplay events into seven parallel lists, adding one entry to each list per event. The
 * batch is handed out as a map when a mine destroys a meteor or a meteor hits the earth. Spawn,
 * mine-placed and mine-wasted events only append. The two getAnalyticsFor methods append their own
 * event, put the lists into a map under short keys, then drop the lists so the next batch starts
 * empty. The meteor count for each event comes from the delegate, so the delegate must be assigned
 * before the first event is logged.
 */
package com.quamelio.peak.games.edf.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EDFAnalytics {
	/**
	 * Index i in every list describes the same event; each field is null until its getter creates
	 * it, and again after resetArrays.
	 */
	private List<String> _eventTypesArray;
	private List<Long> _timestampsArray;
	private List<Integer> _meteorsOnScreenArray;
	private List<Float> _speedsArray;
	private List<String> _locationsArray;
	private List<String> _meteorIdentifiers;
	private List<String> _mineDurations;

	public EDFAnalyticsDelegate delegate;

	public void meteorSpawn(EDFMeteor newMeteor) {
		// GS or BS by meteor type; speed, formatted position and creation stamp are recorded,
		// while the mine duration gets the placeholder "-1".
		addEvent((newMeteor.type == EDFMeteor.EDFMeteorType.EDFMeteorTypeGood) ? "GS" : "BS",
				 TimeUtils.currentTimeMillis(),
				 newMeteor.speed,
				 this.niceFormatPoint(newMeteor.position),
				 newMeteor.creationTimeStamp,
				 "-1");
	}
	
	public HashMap getAnalyticsForMineDestroyed(EDFMeteor meteor, String duration) {
		addEvent((meteor.type == EDFMeteor.EDFMeteorType.EDFMeteorTypeGood) ? "GB" : "BB",
				 TimeUtils.currentTimeMillis(),
				 meteor.speed,
				 this.niceFormatPoint(meteor.position),
				 meteor.creationTimeStamp,
				 duration);
		// The lists go into the map by reference; resetArrays below nulls the fields instead of
		// clearing the lists, so the returned lists keep their contents and later events go to new
		// lists.
		HashMap<String, List> currentData = new HashMap(this.getCurrentData());
		this.resetArrays();
		return currentData;
	}
	
	public HashMap getAnalyticsForMeteorHitEarth(EDFMeteor meteor) {
		addEvent((meteor.type == EDFMeteor.EDFMeteorType.EDFMeteorTypeGood) ? "GH" : "BH",
				 TimeUtils.currentTimeMillis(),
				 meteor.speed,
				 this.niceFormatPoint(meteor.position),
				 meteor.creationTimeStamp,
				 "-1");
		HashMap<String, List> currentData =  new HashMap(this.getCurrentData());
		this.resetArrays();
		return currentData;
	}
	
	public void minePlaced(EDFMine mine) {
		// Mine events carry no meteor, so speed, location, identifier and duration get -1
		// placeholders, which keeps all seven lists the same length.
		this.addEvent("MP", TimeUtils.currentTimeMillis(), -1.0f, "-1", "-1", "-1");
	}
	
	public void mineWasted(EDFMine mine) {
		this.addEvent("MW", TimeUtils.currentTimeMillis(), -1.0f, "-1", "-1", "-1");
	}
	
	private void addEvent(String eventType, long t, float speed, String location, String meteorIdentifier, String mineDuration) {
		this.getEventTypesArray().add(eventType);
		this.getTimestampsArray().add(t);
		// Stores the count the delegate reports at the moment of the event; with no delegate
		// assigned this call throws a NullPointerException.
		this.getMeteorsOnScreenArray().add(this.delegate.meteorsOnScreen());
		this.getSpeedsArray().add(speed);
		this.getLocationsArray().add(location);
		this.getMeteorIdentifiers().add(meteorIdentifier);
		this.getMineDurations().add(mineDuration);
	}
	
	private HashMap<String, List> getCurrentData() {
		HashMap<String, List> data = new HashMap();
		data.put("EV", this.getEventTypesArray());
		data.put("TS", this.getTimestampsArray());
		data.put("NM", this.getMeteorsOnScreenArray());
		data.put("SP", this.getSpeedsArray());
		data.put("loc", this.getLocationsArray());
		data.put("ids", this.getMeteorIdentifiers());
		data.put("MD", this.getMineDurations());
		return data;
	}
	
	private void resetArrays() {
		this._eventTypesArray = null;
		this._timestampsArray = null;
		this._meteorsOnScreenArray = null;
		this._speedsArray = null;
		this._locationsArray = null;
		this._meteorIdentifiers = null;
		this._mineDurations = null;
	}
	
	private String niceFormatPoint(Point point) {
		// Locale.ENGLISH keeps a dot as the decimal separator; a point at (0.1234, -0.5) becomes
		// "0.12, -0.50".
		return String.format(Locale.ENGLISH,"%.2f, %.2f", point.x, point.y);
	}
	
	// lazily created getters
	
	private List<String> getEventTypesArray() {
		// Created on demand, so the first event after a reset starts a fresh list.
		if (this._eventTypesArray == null) {
			this._eventTypesArray = new ArrayList();
		}
		return this._eventTypesArray;
	}
	
	private List<Long> getTimestampsArray() {
		if (this._timestampsArray == null) {
			this._timestampsArray = new ArrayList();
		}
		return _timestampsArray;
	}
	
	private List<Integer> getMeteorsOnScreenArray() {
		if (this._meteorsOnScreenArray == null) {
			this._meteorsOnScreenArray = new ArrayList();
		}
		return _meteorsOnScreenArray;
	}
	
	private List<Float> getSpeedsArray() {
		if (this._speedsArray == null) {
			this._speedsArray = new ArrayList();
		}
		return _speedsArray;
	}
	
	private List<String> getLocationsArray() {
		if (this._locationsArray == null) {
			this._locationsArray = new ArrayList();
		}
		return _locationsArray;
	}
	
	private List<String> getMeteorIdentifiers() {
		if (this._meteorIdentifiers == null) {
			this._meteorIdentifiers = new ArrayList();
		}
		return _meteorIdentifiers;
	}
	
	private List<String> getMineDurations() {
		if (this._mineDurations == null) {
			this._mineDurations = new ArrayList();
		}
		return _mineDurations;
	}
}
