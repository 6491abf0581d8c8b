/*
 * Declares an empty scoring class with no members.
 */
package com.quamelio.peak.games.edf.model;

public class EDFScoring {

}
