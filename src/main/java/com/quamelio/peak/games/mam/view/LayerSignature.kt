/*
 * Data-class equality over color, shape and size decides which generated layers pair up.
 */
package com.quamelio.peak.games.mam.view

import com.badlogic.gdx.graphics.Color

internal data class LayerSignature(val color: Color, val shape: LayerShape, val size: Float)
