/*
 * Holds one module entry of the manifest, built by Jackson through the constructor marked
 * @JsonCreator, which receives each value from the JSON key held in the matching constant. Each
 * module carries a list of SKU family entries, and those hold SKU entries in turn; the getters
 * only return the stored fields.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.quamelio.peak.app.util.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SHRManifestModuleConfiguration {

    public static final String kManifestModuleIdKey = "module";

    public static final String kManifestModuleVariationKey = "variation";

    /**
     * The JSON key defaultReference fills defaultFamily, and the constructor stores it as given,
     * with no check that it matches any entry in skuFamilies.
     */
    public static final String kManifestModuleDefaultFamilyKey = "defaultReference";

    public static final String kManifestModuleSkuFamiliesKey = "SKUFamily";

    @JsonProperty(kManifestModuleIdKey)
    public String id;

    @JsonProperty(kManifestModuleVariationKey)
    public String variation;

    @JsonProperty(kManifestModuleDefaultFamilyKey)
    @Nullable
    public String defaultFamily;

    /**
     * The list is kept exactly as received, so under Jackson's default settings a manifest without
     * the SKUFamily key leaves this field null rather than empty.
     */
    @JsonProperty(kManifestModuleSkuFamiliesKey)
    public List<SHRManifestSkuFamilyConfiguration> skuFamilies;

    @JsonCreator
    public SHRManifestModuleConfiguration(@JsonProperty(kManifestModuleIdKey) String id,
                                      @JsonProperty(kManifestModuleVariationKey) String variation,
                                      @Nullable @JsonProperty(kManifestModuleDefaultFamilyKey) String defaultFamily,
                                      @JsonProperty(kManifestModuleSkuFamiliesKey) List<SHRManifestSkuFamilyConfiguration> skuFamilies) {
        this.id = id;
        this.variation = variation;
        this.defaultFamily = defaultFamily;
        this.skuFamilies = skuFamilies;
    }

    @Nullable
    public String getDefaultFamily() {
        return defaultFamily;
    }

    public String getId() {
        return id;
    }

    public List<SHRManifestSkuFamilyConfiguration> getSkuFamilies() {
        return skuFamilies;
    }

    public String getVariation() {
        return variation;
    }
}
