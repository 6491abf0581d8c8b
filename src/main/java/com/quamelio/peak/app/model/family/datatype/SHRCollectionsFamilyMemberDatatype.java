package com.quamelio.peak.app.model.family.datatype;

import com.quamelio.billing.message.response.FamilyUserResponse;
import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A versioned wrapper for lists of family members. Format version 1 is the only one registered.
 */
@Singleton
public class SHRCollectionsFamilyMemberDatatype extends SHRVersionDatatype<Collection<FamilyUserResponse>> {

    @Inject
    public SHRCollectionsFamilyMemberDatatype(SHRCollectionsFamilyMemberDatatypeV1 defaultVersion) {
        addVersion(1, defaultVersion);
    }
}
