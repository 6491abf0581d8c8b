@file:JvmName("DECConstantsKt")

package com.quamelio.peak.games.dec.model

const val DEC_CODE_LENGTH = 3

const val FLASH_DURATION: Float = 0.3f

const val DEC_SEQUENCE_ITEM_ANIM_DURATION: Float = 0.35f

/**
 * For 3 codes: 1.6 + 2 × 0.6 + 0.3 = 3.1.
 */
fun firstSequenceItemDelay(nbOfCodes: Int): Float = 1.6f + (nbOfCodes - 1) * 0.6f + FLASH_DURATION // Delay for the first sequence item depends on the number of codes.
