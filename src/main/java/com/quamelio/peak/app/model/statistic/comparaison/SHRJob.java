/*
 * Declares an enum of job types with no constants.
 */
package com.quamelio.peak.app.model.statistic.comparaison;

public enum SHRJob {
    ;
}
