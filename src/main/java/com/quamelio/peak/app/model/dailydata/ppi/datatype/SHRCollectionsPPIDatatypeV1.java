/*
 * Version-1 datatype for collections of PPI records, handing the single-record PPI datatype to
 * CollectionsDatatype as the element datatype.
 */
package com.quamelio.peak.app.model.dailydata.ppi.datatype;

import com.quamelio.peak.app.model.dailydata.ppi.SHRPPI;
import com.quamelio.peak.app.model.datatype.CollectionsDatatype;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsPPIDatatypeV1 extends CollectionsDatatype<SHRPPI> {

    @Inject
    public SHRCollectionsPPIDatatypeV1(SHRPPIDatatypeV1 ppiDatatype) {
        super(ppiDatatype);
    }
}
