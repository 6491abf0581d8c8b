/*
 * Root-scoped singleton versioned datatype for FamilyMembersResponse. Its constructor registers
 * the injected SHRFamilyMembersDatatypeV1 under version number 1, which is the only version it
 * adds.
 */
package com.quamelio.peak.app.model.family.datatype;

import com.quamelio.billing.message.response.FamilyMembersResponse;
import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRFamilyMembersDatatype extends SHRVersionDatatype<FamilyMembersResponse> {

    @Inject
    public SHRFamilyMembersDatatype(SHRFamilyMembersDatatypeV1 datatypeV1) {
        super();

        addVersion(1, datatypeV1);
    }
}
