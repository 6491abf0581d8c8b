/*
 * Supplies the current meteor count that EDFAnalytics stamps on every event.
 */
package com.quamelio.peak.games.edf.model;

public interface EDFAnalyticsDelegate {
	int meteorsOnScreen();
}
