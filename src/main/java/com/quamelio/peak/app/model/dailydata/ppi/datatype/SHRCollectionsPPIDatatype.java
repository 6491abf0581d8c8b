/*
 * Versioned datatype for collections of PPI records; its constructor registers the injected V1
 * collection datatype as version 1, the only version added here.
 */
package com.quamelio.peak.app.model.dailydata.ppi.datatype;

import com.quamelio.peak.app.model.dailydata.ppi.SHRPPI;
import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsPPIDatatype extends SHRVersionDatatype<Collection<SHRPPI>> {

    @Inject
    public SHRCollectionsPPIDatatype(SHRCollectionsPPIDatatypeV1 collectionPPIDatatype) {
        addVersion(1, collectionPPIDatatype);
    }


}
