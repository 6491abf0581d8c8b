package com.quamelio.peak.app.model.billing.locker

/**
 * Locker logic for games available to Rewarded Video.
 * Never locks.
 */
class RewardedVideoOpenLocker : OpenLocker()
