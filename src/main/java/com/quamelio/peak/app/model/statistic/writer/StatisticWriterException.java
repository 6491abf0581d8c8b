/*
 * Checked exception, with no fields, thrown when a statistic write fails.
 */
package com.quamelio.peak.app.model.statistic.writer;

public class StatisticWriterException extends Exception {

}
