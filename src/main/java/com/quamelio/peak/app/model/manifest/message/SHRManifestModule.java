/*
 * Immutable pair of a module id and a visibility flag. The only constructor is the annotated
 * creator, so Jackson builds it from the "id" and "visibility" keys, with visibility false when
 * that key is absent.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SHRManifestModule {

    @JsonProperty(value = "id")
    private String id;
    @JsonProperty(value = "visibility")
    private boolean visibility;

    @JsonCreator
    public SHRManifestModule(@JsonProperty(value = "id") String id, @JsonProperty(value = "visibility") boolean visibility) {
        this.id = id;
        this.visibility = visibility;
    }

    public String getId() {
        return id;
    }

    public boolean isVisibility() {
        return visibility;
    }
}
