/*
 * Travel directions for flow between pieces, plus Invalid for dead ends.
 */
package com.quamelio.peak.games.sli.model;

public enum SLIPieceDirection {
    SLIPieceDirectionInvalid,
    SLIPieceDirectionUp,
    SLIPieceDirectionDown,
    SLIPieceDirectionLeft,
    SLIPieceDirectionRight
}
