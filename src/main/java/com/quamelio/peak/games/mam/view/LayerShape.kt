/*
 * The three ring styles a layer can take; each maps to one texture.
 */
package com.quamelio.peak.games.mam.view

enum class LayerShape { CIRCLE, FILLED_CIRCLE, THICK_CIRCLE }
