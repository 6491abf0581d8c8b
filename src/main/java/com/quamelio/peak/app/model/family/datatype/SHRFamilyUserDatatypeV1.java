/*
 * Serializes a FamilyUserResponse as four strings in a fixed order (bbuid, firstName, lastName,
 * email) through DatatypeHelper on Java object streams, and reads them back in the same order.
 * readDatatype and writeDatatype must keep that order in step, or values land in the wrong fields.
 * I/O failures surface as a DatatypeException carrying the IOException's message.
 */
package com.quamelio.peak.app.model.family.datatype;

import com.quamelio.billing.message.response.FamilyUserResponse;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Singleton;

@Singleton
public class SHRFamilyUserDatatypeV1 implements Datatype<FamilyUserResponse> {

    @Override
    public FamilyUserResponse readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            // Building an ObjectInputStream reads the stream header that the ObjectOutputStream in
            // writeDatatype writes, so the input must come from that method.
            ObjectInputStream ois = new ObjectInputStream(inputStream);

            FamilyUserResponse response = new FamilyUserResponse();
            response.bbuid = DatatypeHelper.readUTFString(ois);
            response.firstName = DatatypeHelper.readUTFString(ois);
            response.lastName = DatatypeHelper.readUTFString(ois);
            response.email = DatatypeHelper.readUTFString(ois);
            return response;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(FamilyUserResponse value, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream oos = new ObjectOutputStream(outputStream);
            DatatypeHelper.writeUTFString(oos, value.bbuid);
            DatatypeHelper.writeUTFString(oos, value.firstName);
            DatatypeHelper.writeUTFString(oos, value.lastName);
            DatatypeHelper.writeUTFString(oos, value.email);
            // ObjectOutputStream buffers its data, so without this flush the strings could stay in
            // the buffer. The caller's stream is left open.
            oos.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
