/*
 * Describes a SKU family in the manifest: a reference string, an integer discount and the SKUs in
 * that family, sitting between a module and its SKUs. Jackson constructs it through the annotated
 * constructor, reading each value under its constant key.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SHRManifestSkuFamilyConfiguration {

    public static final String kManifestModuleReferenceKey = "reference";

    public static final String kManifestModuleDiscountKey = "discount";

    public static final String kManifestModuleSkusKey = "skus";

    @JsonProperty(kManifestModuleReferenceKey)
    public String reference;

    /**
     * A primitive int, so under Jackson's defaults an absent discount key becomes 0; the
     * constructor stores whatever value arrives without any range check.
     */
    @JsonProperty(kManifestModuleDiscountKey)
    public int discount;

    @JsonProperty(kManifestModuleSkusKey)
    public List<SHRManifestSkuConfiguration> skus;

    @JsonCreator
    public SHRManifestSkuFamilyConfiguration(@JsonProperty(kManifestModuleReferenceKey) String reference,
                                         @JsonProperty(kManifestModuleDiscountKey) int discount,
                                         @JsonProperty(kManifestModuleSkusKey) List<SHRManifestSkuConfiguration> skus) {
        this.reference = reference;
        this.discount = discount;
        this.skus = skus;
    }

    public int getDiscount() {
        return discount;
    }

    public String getReference() {
        return reference;
    }

    public List<SHRManifestSkuConfiguration> getSkus() {
        return skus;
    }
}
