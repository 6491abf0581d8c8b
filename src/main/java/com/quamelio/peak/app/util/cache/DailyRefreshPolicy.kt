/*
 * Refreshes after nbOfDays days of 86400000 ms each, defaulting to one.
 */
package com.quamelio.peak.app.util.cache

class DailyRefreshPolicy(nbOfDays: Int) : BaseRefreshPolicy(nbOfDays * 86400000L) {
    constructor() : this(1)
}
