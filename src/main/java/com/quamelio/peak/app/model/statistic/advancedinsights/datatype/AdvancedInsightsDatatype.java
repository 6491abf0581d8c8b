/*
 * Serializes one AdvancedInsights onto a raw stream: the game id first, then its insight list. The
 * list is handed to the injected CollectionsInsightsResponseDatatype on the same stream. The read
 * side must consume the parts in exactly the write order.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.statistic.advancedinsights.AdvancedInsights;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AdvancedInsightsDatatype implements Datatype<AdvancedInsights> {

    @Inject
    CollectionsInsightsResponseDatatype insightsResponseDatatype;

    @Override
    public AdvancedInsights readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            AdvancedInsights advancedInsights = new AdvancedInsights();
            // A new ObjectInputStream is made for each call and reads the stream header that the
            // matching ObjectOutputStream in writeDatatype wrote.
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            advancedInsights.setGameId(objectInputStream.readUTF());
            // The list is read from the raw stream, not from the object stream, which mirrors how
            // writeDatatype hands it over. The result is copied into a new ArrayList.
            advancedInsights.setInsights(new ArrayList<>(insightsResponseDatatype.readDatatype(inputStream)));
            return advancedInsights;
        } catch (IOException e) {
            // Only the IOException message is kept in the DatatypeException.
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(AdvancedInsights advancedInsights, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            // gameId must be non-null, because writeUTF throws NullPointerException on null.
            objectOutputStream.writeUTF(advancedInsights.getGameId());
            // The flush pushes the id bytes to the raw stream before the list writer appends its
            // own bytes after them.
            objectOutputStream.flush();
            insightsResponseDatatype.writeDatatype(advancedInsights.getInsights(), outputStream);
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
