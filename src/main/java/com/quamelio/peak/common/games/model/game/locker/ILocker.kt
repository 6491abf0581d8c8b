package com.quamelio.peak.common.games.model.game.locker

/**
 * generic game locker for any game
 */
interface ILocker {
    /**
     * Implementations decide the lock state; callers only query it.
     */
    fun isLocked(): Boolean
}
