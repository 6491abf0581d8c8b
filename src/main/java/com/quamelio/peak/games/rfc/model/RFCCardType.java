/*
 * The four properties that a card's question can ask about.
 */
package com.quamelio.peak.games.rfc.model;

public enum RFCCardType {
    EVEN,
    ODD,
    VOWEL,
    CONSONANT
}
