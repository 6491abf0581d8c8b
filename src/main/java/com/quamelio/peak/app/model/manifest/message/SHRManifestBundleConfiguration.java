package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Manifest entry for one bundle of content, named by its id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SHRManifestBundleConfiguration {

    @JsonProperty("id")
    public String id;

    @Override
    public String toString() {
        return "SHRManifestBundleConfiguration{id=" + id + "}";
    }
}
