/*
 * Singleton CollectionsDatatype over FamilyUserResponse. Its injected constructor passes the
 * versioned SHRFamilyUserDatatype up to the base class and adds no behaviour of its own.
 */
package com.quamelio.peak.app.model.family.datatype;

import com.quamelio.billing.message.response.FamilyUserResponse;
import com.quamelio.peak.app.model.datatype.CollectionsDatatype;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsFamilyMemberDatatypeV1 extends CollectionsDatatype<FamilyUserResponse>
{
    @Inject
    public SHRCollectionsFamilyMemberDatatypeV1(SHRFamilyUserDatatype datatype)
    {
        super(datatype);
    }
}
