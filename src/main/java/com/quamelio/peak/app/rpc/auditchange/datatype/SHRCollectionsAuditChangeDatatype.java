/*
 * Builds a collection datatype over SHRAuditChange around the polymorphic SHRAuditChangeDatatype,
 * so collections can hold mixed change types.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.CollectionsDatatype;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChange;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsAuditChangeDatatype extends CollectionsDatatype<SHRAuditChange> {

    @Inject
    public SHRCollectionsAuditChangeDatatype(SHRAuditChangeDatatype originalDatatype) {
        super(originalDatatype);
    }

}
