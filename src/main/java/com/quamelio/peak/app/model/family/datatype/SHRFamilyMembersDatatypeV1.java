/*
 * Writes a family record as the member type inside an object stream, followed by two lists written
 * through the versioned family-member collection datatype on the underlying stream. The owner
 * comes first as an empty or one-element list, then the members. Reading follows the same order
 * and turns the owner list back into a single value or null.
 */
package com.quamelio.peak.app.model.family.datatype;

import com.quamelio.billing.message.response.FamilyMembersResponse;
import com.quamelio.billing.message.response.FamilyUserResponse;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores the family of the user: the user's membership type, then the owner as a list of zero or
 * one member, then the members.
 */
@Singleton
public class SHRFamilyMembersDatatypeV1 implements Datatype<FamilyMembersResponse> {

    /**
     * Set by injection before any read or write, and both lists go through it.
     */
    @Inject
    SHRCollectionsFamilyMemberDatatype familyMembersDatatype;

    @Override
    public FamilyMembersResponse readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            // Reads the header that writeDatatype's object stream puts before the member type.
            ObjectInputStream ois = new ObjectInputStream(inputStream);
            FamilyMembersResponse response = new FamilyMembersResponse();
            response.familyMemberType = DatatypeHelper.readUTFString(ois);
            // The owner comes back as a list: an empty one means no owner, and otherwise only the
            // first element is kept.
            List<FamilyUserResponse> owner = new ArrayList<>(familyMembersDatatype.readDatatype(inputStream));
            response.owner = owner.isEmpty() ? null : owner.get(0);
            // Members are copied into a new list, so a record stored with null members reads back
            // as an empty list, not null.
            response.members = new ArrayList<>(familyMembersDatatype.readDatatype(inputStream));
            return response;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(FamilyMembersResponse value, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream oos = new ObjectOutputStream(outputStream);
            DatatypeHelper.writeUTFString(oos, value.familyMemberType);
            // The header is flushed before the lists go to the raw stream behind it.
            oos.flush();
            // For example, a null owner writes an empty list and reads back as null, while a set
            // owner writes a one-element list.
            Collection<FamilyUserResponse> owner = value.owner == null
                    ? Collections.<FamilyUserResponse>emptyList() : Collections.singletonList(value.owner);
            // The owner goes before the members to match the read order, and swapping the two
            // writes would swap them on read.
            familyMembersDatatype.writeDatatype(owner, outputStream);
            familyMembersDatatype.writeDatatype(value.members == null
                    ? Collections.<FamilyUserResponse>emptyList() : value.members, outputStream);
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
