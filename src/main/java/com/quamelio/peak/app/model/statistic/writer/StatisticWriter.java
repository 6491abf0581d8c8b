/*
 * Single-method contract for saving a statistic to some destination.
 */
package com.quamelio.peak.app.model.statistic.writer;

public interface StatisticWriter<T> {
    public void write(T statistic) throws StatisticWriterException;
}
