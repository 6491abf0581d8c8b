/*
 * Serializes a single metric as a float value followed by two UTF strings, code and then mu. Each
 * call wraps the raw stream in its own object stream. Reading must follow the same order, and
 * nothing else is delegated, so this is the innermost layer of the insights format.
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

import javax.inject.Singleton;

@Singleton
public class MetricsResponseDatatype implements Datatype<InsightsResponse.MetricsResponse> {
    @Override
    public InsightsResponse.MetricsResponse readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            InsightsResponse.MetricsResponse metric = new InsightsResponse.MetricsResponse();
            // This reads the header that the ObjectOutputStream in writeDatatype put before the
            // fields.
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            metric.value = objectInputStream.readFloat();
            // The order is value, code, mu, matching writeDatatype exactly.
            metric.code = objectInputStream.readUTF();
            metric.mu = objectInputStream.readUTF();
            return metric;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(InsightsResponse.MetricsResponse metric, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeFloat(metric.value);
            // Both code and mu must be non-null, because writeUTF throws NullPointerException on
            // null.
            objectOutputStream.writeUTF(metric.code);
            objectOutputStream.writeUTF(metric.mu);
            // The flush moves the buffered fields to the raw stream, so the next element written
            // after this one lands behind them.
            objectOutputStream.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
