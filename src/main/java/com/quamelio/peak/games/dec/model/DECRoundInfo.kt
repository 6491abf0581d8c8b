/*
 * Bundles a round's log, problem and optional timer, which defaults to null.
 */
package com.quamelio.peak.games.dec.model

import com.quamelio.peak.games.dec.log.DECLog
import com.quamelio.peak.games.dec.util.DECTimer

data class DECRoundInfo(val log: DECLog, val problem: DECProblem, val timer: DECTimer? = null)
