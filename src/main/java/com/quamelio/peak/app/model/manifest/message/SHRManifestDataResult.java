/*
 * Top-level envelope of a manifest response, filled by Jackson through the annotated constructor;
 * data or errors stays null when its key is missing. Data leads to SHRManifestObject, whose
 * manifest field holds the configuration.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SHRManifestDataResult {
    public List<SHRManifestErrors> errors;
    public SHRManifestObject data;

    public SHRManifestDataResult() {
        this.data = null;
        this.errors = null;
    }

    @JsonCreator
    public SHRManifestDataResult(@JsonProperty("data") SHRManifestObject data, @JsonProperty("errors") List<SHRManifestErrors> errors) {
        this.data = data;
        this.errors = errors;
    }

    public void setData(SHRManifestObject data) {
        this.data = data;
    }
}
