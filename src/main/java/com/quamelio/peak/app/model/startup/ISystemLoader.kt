/*
 * Marker type for the startup loader; it declares no members.
 */
package com.quamelio.peak.app.model.startup

interface ISystemLoader {
}
