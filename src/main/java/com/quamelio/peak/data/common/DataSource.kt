/*
 * Marker interface with no members, used as a common supertype for data sources.
 */
package com.quamelio.peak.data.common

interface DataSource
