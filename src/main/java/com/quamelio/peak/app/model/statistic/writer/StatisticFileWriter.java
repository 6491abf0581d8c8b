/*
 * Adapts the local file DAO to the StatisticWriter interface. Each write serializes the statistic
 * through the Datatype given at construction, and a DatatypeException is rethrown as a
 * StatisticWriterException without its message or cause.
 */
package com.quamelio.peak.app.model.statistic.writer;

import android.content.Context;

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

public class StatisticFileWriter<T> extends SHRLocalFileDAO implements StatisticWriter<T> {

    private Datatype<T> datatype;

    public StatisticFileWriter(String fileName, Context context, Datatype<T> datatype) {
        super(fileName, context);
        this.datatype = datatype;
    }

    @Override
    public void write(T t) throws StatisticWriterException {
        try {
            super.writeToFile(datatype, t);
        }
        catch (DatatypeException e) {
            throw new StatisticWriterException();
        }
    }
}
