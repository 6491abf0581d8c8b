/*
 * Locker that never locks, so its content is always available.
 */
package com.quamelio.peak.app.model.billing.locker

import com.quamelio.peak.common.games.model.game.locker.ILocker

open class OpenLocker : ILocker {
    override fun isLocked(): Boolean = false
}
