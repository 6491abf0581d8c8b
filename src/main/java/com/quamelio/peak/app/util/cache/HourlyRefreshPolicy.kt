/*
 * Refreshes after nbOfHours hours of 3600000 ms each, defaulting to one.
 */
package com.quamelio.peak.app.util.cache

class HourlyRefreshPolicy(nbOfHours: Int) : BaseRefreshPolicy(nbOfHours * 3600000L) {
    constructor() : this(1)
}
