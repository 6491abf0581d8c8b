/*
 * Provides a collections datatype for billing module responses by passing the injected billing
 * module datatype to the collections base class, with one instance shared per scope.
 */
package com.quamelio.peak.app.model.billing.purchase.datatype;

import com.quamelio.billing.message.response.BillingModuleResponse;
import com.quamelio.peak.app.model.datatype.CollectionsDatatype;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRCollectionsBillingModuleDatatype extends CollectionsDatatype<BillingModuleResponse> {

    @Inject
    public SHRCollectionsBillingModuleDatatype(SHRBillingModuleDatatype datatype) {
        // The injected single-item datatype is what the base class is given to work with.
        super(datatype);
    }
}
