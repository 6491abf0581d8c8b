/*
 * Three border styles for a drawn outline: none, solid or dashed.
 */
package com.quamelio.peak.games.mam.view

enum class BorderType {
    NONE,
    SOLID,
    DASHED
}
