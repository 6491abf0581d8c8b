package com.quamelio.peak.games.wof.model.letters;

/**
 * What a cell of the grid holds: a letter of the alphabet with its score, or a blank.
 */
public abstract class WOFLetter {
}
