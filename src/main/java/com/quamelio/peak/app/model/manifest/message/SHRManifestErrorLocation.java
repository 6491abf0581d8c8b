package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where in the manifest query the server found an error: a line and a column.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SHRManifestErrorLocation {

    @JsonProperty("line")
    public int line;

    @JsonProperty("column")
    public int column;

    @Override
    public String toString() {
        return "(line " + line + ", column " + column + ")";
    }
}
