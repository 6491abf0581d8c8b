/*
 * Represents a SKU family from the manifest JSON: a reference string, an integer discount and the
 * SKUs it groups, each built as a SHRManifestSkuConfiguration. Jackson fills it through the
 * @JsonCreator constructor. SHRManifestModuleConfiguration holds a list of these under
 * "SKUFamily".
 */
package com.quamelio.peak.domain.manifest.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SHRManifestSkuFamilyConfiguration {
    private final static String kManifestModuleReferenceKey = "reference";
    /**
     * The constructor parameter is named moduleDiscount, but it binds to this same "discount" key
     * and is stored in discount. A missing key yields 0 because the type is int.
     */
    private final static String kManifestModuleDiscountKey = "discount";
    private final static String kManifestModuleSkusKey = "skus";

    @JsonProperty(kManifestModuleReferenceKey)
    private String reference;

    @JsonProperty(kManifestModuleDiscountKey)
    private int discount;

    @JsonProperty(kManifestModuleSkusKey)
    private List<SHRManifestSkuConfiguration> skus;

    @JsonCreator
    public SHRManifestSkuFamilyConfiguration(@JsonProperty(kManifestModuleReferenceKey) String reference,
                                             @JsonProperty(kManifestModuleDiscountKey) int moduleDiscount,
                                             @JsonProperty(kManifestModuleSkusKey) List<SHRManifestSkuConfiguration> skus) {
        this.reference = reference;
        this.discount = moduleDiscount;
        this.skus = skus;
    }

    public String getReference() {
        return reference;
    }

    public int getDiscount() {
        return discount;
    }

    public List<SHRManifestSkuConfiguration> getSkus() {
        return skus;
    }
}
