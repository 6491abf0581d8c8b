/*
 * Puts the session-change serializer CBSessionACDatatypeV1 under version number 1 in a versioned
 * datatype. CBSessionACDatatypeV1 passes this singleton to each session it decodes.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.rpc.auditchange.CBSessionAC;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CBSessionACDatatype extends SHRVersionDatatype<CBSessionAC>
{

    @Inject
    public CBSessionACDatatype(CBSessionACDatatypeV1 acDatatypeV1)
    {
        super();
        addVersion(1, acDatatypeV1);
    }

}
