/*
 * Holds one experiment entry of a manifest, read by Jackson from JSON: an id, a variation and a
 * date range. The annotated constructor is Jackson's creator, so each parameter annotation and its
 * field annotation share one key constant to stay aligned. Values are exposed only through
 * getters.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SHRManifestExperimentConfiguration {
    private static final String kManifesExperimentIdKey = "id";
    private static final String kManifesExperimentVariationKey = "variation";
    /**
     * The date range is read from the JSON key varproperties, so the Java field name and the JSON
     * key differ.
     */
    private static final String kManifesExperimentStartEndDateKey = "varproperties";

    @JsonProperty(kManifesExperimentIdKey)
    private String id;

    @JsonProperty(kManifesExperimentVariationKey)
    private String variation;

    @JsonProperty(kManifesExperimentStartEndDateKey)
    private SHRExperimentDateRange experimentDateRange;

    public SHRManifestExperimentConfiguration(@JsonProperty(kManifesExperimentIdKey) String id,
                                              @JsonProperty(kManifesExperimentVariationKey) String variation,
                                              @JsonProperty(kManifesExperimentStartEndDateKey) SHRExperimentDateRange experimentDateRange) {
        this.id = id;
        this.variation = variation;
        this.experimentDateRange = experimentDateRange;
    }

    public SHRExperimentDateRange getExperimentDateRange() {
        return experimentDateRange;
    }

    public String getId() {
        return id;
    }

    public String getVariation() {
        return variation;
    }
}
