package com.quamelio.peak.games.dec.manager

/**
 * Each play method returns the id of the sound it started. The looping codes sound must be stopped
 * explicitly with codesLoopStop. Pause and resume apply to every sound effect this manager owns.
 */
interface IDECSoundManager {

    /**
     * Play the sound when the user chooses the right answer.
     *
     * @return The resulting sound id
     */
    fun correctAnswer(): Long

    /**
     * Play the sound when the user chooses a wrong answer.
     *
     * @return The resulting sound id
     */
    fun wrongAnswer(): Long

    /**
     * Play the sound when the building displayed updates.
     *
     * @return The resulting sound id
     */
    fun sequenceItemUpdated(): Long

    /**
     * Play the codes sound in a loop.
     *
     * @return The resulting sound id
     */
    fun codesLoopStart(): Long

    /**
     * No argument, stop the specific sound.
     * Optionally, argument with sound id to stop.
     *
     * @param soundId The sound id to stop, or -1 to stop every instance
     */
    fun codesLoopStop(soundId: Long = -1L)

    /**
     * Play the sound when the app flashes the phone
     *
     * @return The resulting sound id
     */
    fun phoneFlash(): Long

    /**
     * Pause all the sound FX
     */
    fun pauseAllSounds()

    /**
     * Resume all the sound FX
     */
    fun resumeAllSounds()

}
