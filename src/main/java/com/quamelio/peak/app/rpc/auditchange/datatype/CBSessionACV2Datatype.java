/*
 * Puts the V2 session serializer CBSessionACV2DatatypeV1 under version number 1 in a versioned
 * datatype. That serializer hands this singleton to each CBSessionACV2 it decodes.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.rpc.auditchange.CBSessionACV2;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CBSessionACV2Datatype extends SHRVersionDatatype<CBSessionACV2>
{
    @Inject
    public CBSessionACV2Datatype(CBSessionACV2DatatypeV1 datatypeV1)
    {
        super();
        addVersion(1, datatypeV1);
    }
}
