/*
 * Holds one module entry of the manifest as Jackson reads it from JSON: a module id, a variation,
 * a default family reference and a list of SKU families. Jackson builds it through the
 * @JsonCreator constructor, matching each parameter to the JSON key kept in the constants. Callers
 * then read the values back through the getters. Nothing is validated or defaulted on the way in.
 */
package com.quamelio.peak.domain.manifest.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SHRManifestModuleConfiguration {
    private final static String kManifestModuleIdKey = "module";
    private final static String kManifestModuleVariationKey = "variation";
    /**
     * The JSON key "defaultReference" fills defaultFamily as a plain string. Nothing here looks it
     * up among skuFamilies.
     */
    private final static String kManifestModuleDefaultFamilyKey = "defaultReference";
    /**
     * The key "SKUFamily" holds an array. Each element becomes a SHRManifestSkuFamilyConfiguration
     * through that class's own creator.
     */
    private final static String kManifestModuleSkuFamiliesKey = "SKUFamily";

    @JsonProperty(kManifestModuleIdKey)
    private String id;

    @JsonProperty(kManifestModuleVariationKey)
    private String variation;

    @JsonProperty(kManifestModuleDefaultFamilyKey)
    private String defaultFamily;

    @JsonProperty(kManifestModuleSkuFamiliesKey)
    private List<SHRManifestSkuFamilyConfiguration> skuFamilies;

    @JsonCreator
    public SHRManifestModuleConfiguration(@JsonProperty(kManifestModuleIdKey) String id,
                                          @JsonProperty(kManifestModuleVariationKey) String variation,
                                          @JsonProperty(kManifestModuleDefaultFamilyKey) String defaultFamily,
                                          @JsonProperty(kManifestModuleSkuFamiliesKey) List<SHRManifestSkuFamilyConfiguration> skuFamilies) {
        this.id = id;
        this.variation = variation;
        this.defaultFamily = defaultFamily;
        this.skuFamilies = skuFamilies;
    }

    public String getId() {
        return id;
    }

    public String getVariation() {
        return variation;
    }

    /**
     * Returns the list Jackson supplied, without copying it. The result is null when the JSON
     * lacks the "SKUFamily" key.
     */
    public List<SHRManifestSkuFamilyConfiguration> getSkuFamilies() {
        return skuFamilies;
    }

    public String getDefaultFamily() {
        return defaultFamily;
    }
}
