/*
 * Empty interface declaring no methods, usable only as a marker type.
 */
package com.quamelio.peak.app.model.statistic;

public interface StatisticLoaderParser {}
