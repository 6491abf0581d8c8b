/*
 * Plain data holder for one usage session's variant and its start and end times.
 */
package com.quamelio.peak.app.model.session;

public class Session {
    public String testVariant;
    public long startTime;
    public long endTime;
}
