/*
 * Root-scoped singleton versioned datatype for a single FamilyUserResponse. Its constructor
 * registers the injected SHRFamilyUserDatatypeV1 under version number 1, which is the only version
 * it adds.
 */
package com.quamelio.peak.app.model.family.datatype;

import com.quamelio.billing.message.response.FamilyUserResponse;
import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRFamilyUserDatatype extends SHRVersionDatatype<FamilyUserResponse> {

    @Inject
    public SHRFamilyUserDatatype(SHRFamilyUserDatatypeV1 datatypeV1) {
        super();

        addVersion(1, datatypeV1);
    }
}
