/*
 * Serializes an SHRActivityData to a stream and back with Java object streams, in a fixed field
 * order that readDatatype and writeDatatype must share. The order is current streak, longest
 * streak and most active day as ints, then the last refresh timestamp as a long, then the
 * day-target list handled by the injected collection codec. Any IOException is rethrown as a
 * DatatypeException that carries only its message.
 */
package com.quamelio.peak.app.model.activity.datatype;

import com.quamelio.game.message.response.ActivityResponse;
import com.quamelio.peak.app.model.activity.SHRActivityData;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.inject.Inject;

public class SHRActivityDatatypeV1 implements Datatype<SHRActivityData> {

    private final CollectionDayTargetAchievedDataType dayTargetDatatype;

    @Inject
    SHRActivityDatatypeV1(CollectionDayTargetAchievedDataType dayTargetDatatype) {
        this.dayTargetDatatype = dayTargetDatatype;
    }

    @Override
    public SHRActivityData readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            ObjectInputStream oi = new ObjectInputStream(inputStream);

            ActivityResponse activityResponse = new ActivityResponse();
            activityResponse.currentStreak = oi.readInt();
            activityResponse.longestStreak = oi.readInt();
            activityResponse.mostActiveDay = oi.readInt();
            // The timestamp is stored beside the response but belongs to the cache entry, so it
            // goes to the SHRActivityData constructor and not onto the response.
            long timestamp = oi.readLong();

            activityResponse.dayTargetAchieved = new ArrayList<>(dayTargetDatatype.readDatatype(oi));

            SHRActivityData shrActivityData = new SHRActivityData(activityResponse, timestamp);

            return shrActivityData;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRActivityData object, OutputStream outputStream) throws DatatypeException {
        try {
            ActivityResponse activityResponse = object.getActivityResponse();

            ObjectOutputStream oi = new ObjectOutputStream(outputStream);

            oi.writeInt(activityResponse.currentStreak);
            oi.writeInt(activityResponse.longestStreak);
            oi.writeInt(activityResponse.mostActiveDay);
            oi.writeLong(object.getLastRefreshTimestamp());

            // The list is written only when it is non-null and non-empty; otherwise the stream
            // ends after the timestamp.
            if (activityResponse.dayTargetAchieved != null && !activityResponse.dayTargetAchieved.isEmpty()) {
                dayTargetDatatype.writeDatatype(activityResponse.dayTargetAchieved, oi);
            }

            // Flushes the object stream's internal buffer so every field reaches the underlying
            // stream before the method returns.
            oi.flush();

        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
