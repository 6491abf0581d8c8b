/*
 * Marker for remote data sources; it adds nothing beyond DataSource.
 */
package com.quamelio.peak.data.common

interface RemoteDataSource : DataSource
