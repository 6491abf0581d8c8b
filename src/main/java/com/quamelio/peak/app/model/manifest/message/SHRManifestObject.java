/*
 * Middle layer of a manifest response: SHRManifestDataResult.data holds this object, and its
 * manifest field carries the SHRManifestConfiguration. Jackson fills it from the "manifest" key,
 * and a missing key leaves it null.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SHRManifestObject {

    public SHRManifestConfiguration manifest;

    public SHRManifestObject() {

    }

    @JsonCreator
    public SHRManifestObject(@JsonProperty("manifest") SHRManifestConfiguration manifest) {
        this.manifest = manifest;
    }

    public void setManifest(SHRManifestConfiguration manifest) {
        this.manifest = manifest;
    }
}
