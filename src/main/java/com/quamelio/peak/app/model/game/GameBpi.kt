package com.quamelio.peak.app.model.game

import com.quamelio.peak.common.util.log.PeakLog

import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * Computes a new BrainPowerIndex after a play.
 */
object GameBpi {

    private const val TAG = "GameBpi"
    //Reward cap values preventing gaining or loosing too many points
    private const val kSHRGameBPICapUp = 90
    private const val kSHRGameBPICapDown = -20
    private const val kSHRGameBPICalibrationPeriod = 3
    private const val kSHRGameBPISlope = 0.5

    /**
     * Updating the BPI with the score and the number of attempts of the user.
     *
     * @param bpi      The current BrainPowerIndex
     * @param score    the score of the game
     * @param nbAttempt number of attempts of the user
     * @return The new BrainPowerIndex
     */
    @JvmStatic
    fun updateBPI(bpi: Int, score: Int, nbAttempt: Int): Int {
        PeakLog.debug(TAG, null, "Updating BPI - bpi : " + bpi + " - score : " + score + " - attempts : " + nbAttempt)
        val newBPI = bpi
        // For the first 3 attempts the BPI jumps straight to the score when the score is higher,
        // and is never lowered. For example, bpi 500 with score 650 gives 650.
        if (nbAttempt <= kSHRGameBPICalibrationPeriod) {
            PeakLog.debug(TAG, null, "" + nbAttempt + " <= " + kSHRGameBPICalibrationPeriod)
            if (score > newBPI) {
                PeakLog.debug(TAG, null, "Score > newBPI")
                return score
            } else {
                return newBPI
            }
        } else {
            PeakLog.debug(TAG, null, "Adding reward")
            // After calibration the BPI moves by half the gap, capped. For example, bpi 500 with
            // score 700 adds 90, and bpi 500 with score 400 subtracts 20.
            val updatedBPI = newBPI + reward(score - bpi)
            PeakLog.debug(TAG, null, "new BPI : $updatedBPI")
            return updatedBPI
        }
    }

    /**
     * Computing the reward for the BPI.
     *
     * @param diffBPI score - current BPI
     * @return The reward for the BPI (If negitive it is a penality)
     */
    private fun reward(diffBPI: Int): Int {
        PeakLog.debug(TAG, null, "Reward for difference : " + diffBPI)
        var y = kSHRGameBPISlope * diffBPI
        PeakLog.debug(TAG, null, "y : " + y)
        // The cap applies after halving. Gaps above 180 all give +90, and gaps below -40 all give
        // -20.
        if (y > kSHRGameBPICapUp) {
            y = kSHRGameBPICapUp.toDouble()
        } else if (y < kSHRGameBPICapDown) {
            y = kSHRGameBPICapDown.toDouble()
        }
        PeakLog.debug(TAG, null, "y : " + y + " - reward : " + Math.floor(y).roundToInt())
        // Flooring rounds toward negative infinity. A gap of 3 gives +1, while a gap of -3 gives
        // -2.
        return Math.floor(y).roundToInt()
    }
}
