/*
 * Six shapes that can carry flow, plus non-path, immovable and empty cells that every turn table
 * rejects.
 */
package com.quamelio.peak.games.sli.model;

public enum SLIPieceType {
    SLIPieceTypeVertical,
    SLIPieceTypeHorizontal,
    SLIPieceTypeBottomLeft,
    SLIPieceTypeBottomRight,
    SLIPieceTypeTopLeft,
    SLIPieceTypeTopRight,
    SLIPieceTypeNonPath,
    SLIPieceTypeImmovable,
    SLIPieceTypeEmpty
}
