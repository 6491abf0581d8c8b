/*
 * Serializes a SKU response to and from a stream as three fields in fixed order: id, provider,
 * then the cancelable flag. Both directions wrap the caller's stream in an object stream and turn
 * any IO failure into a datatype exception carrying only its message.
 */
package com.quamelio.peak.app.model.billing.purchase.datatype;

import com.quamelio.billing.message.response.SKUResponse;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRSKUResponseDatatype implements Datatype<SKUResponse> {
    @Override
    public SKUResponse readDatatype(InputStream is) throws DatatypeException {
        try {
            // Constructing the object stream reads the header that writeDatatype's object stream
            // wrote, so input must come from that method.
            ObjectInputStream ois = new ObjectInputStream(is);

            SKUResponse object = new SKUResponse();
            // Fields are read in the same order writeDatatype writes them.
            object.id = DatatypeHelper.readUTFString(ois);
            object.provider = DatatypeHelper.readUTFString(ois);
            object.cancelable = ois.readBoolean();

            return object;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SKUResponse object, OutputStream os) throws DatatypeException {
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);

            DatatypeHelper.writeUTFString(oos, object.id);
            DatatypeHelper.writeUTFString(oos, object.provider);
            oos.writeBoolean(object.cancelable);
            // Flush pushes buffered bytes into the caller's stream, which is left open.
            oos.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
