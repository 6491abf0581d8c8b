/*
 * Marks a cell that holds no alphabet letter or score.
 */
package com.quamelio.peak.games.wof.model.letters;

public class WOFBlankLetter extends WOFLetter {
}
