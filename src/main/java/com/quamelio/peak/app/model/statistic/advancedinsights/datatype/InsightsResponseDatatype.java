/*
 * Serializes one insight response in three steps. It writes timestamp and score as longs, then
 * rank as an int, then hands the metrics list to CollectionsMetricsResponseDatatype on the same
 * raw stream. The metrics datatype is injected into a package-private field, and reading before
 * injection would throw NullPointerException. Reading mirrors writing field by field, so any new
 * field must be added at the same position on both sides.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import com.quamelio.game.message.response.InsightsResponse;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InsightsResponseDatatype implements Datatype<InsightsResponse.InsightResponse> {
    @Inject
    CollectionsMetricsResponseDatatype metricsDatatype;

    @Override
    public InsightsResponse.InsightResponse readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            InsightsResponse.InsightResponse insightResponse = new InsightsResponse.InsightResponse();
            // A new object stream per call reads the header that writeDatatype's own
            // ObjectOutputStream wrote.
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            // The read order must match the write order: long timestamp, long score, int rank.
            insightResponse.timestamp = objectInputStream.readLong();
            insightResponse.score = objectInputStream.readLong();
            insightResponse.rank = objectInputStream.readInt();
            // The metrics are read from the raw stream, matching how they were written, and are
            // copied into a new ArrayList.
            insightResponse.metrics = new ArrayList<>(metricsDatatype.readDatatype(inputStream));
            return insightResponse;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(InsightsResponse.InsightResponse insightResponse, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeLong(insightResponse.timestamp);
            objectOutputStream.writeLong(insightResponse.score);
            objectOutputStream.writeInt(insightResponse.rank);
            // The flush makes the three numbers reach the raw stream before the metrics bytes are
            // appended.
            objectOutputStream.flush();
            metricsDatatype.writeDatatype(insightResponse.metrics, outputStream);

        } catch (IOException e) {
            // Only the message of the IOException is carried over.
            throw new DatatypeException(e.getMessage());
        }
    }
}
