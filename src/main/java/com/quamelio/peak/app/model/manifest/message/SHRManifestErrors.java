/*
 * Describes one reported error: a message plus an optional list of locations, which toString
 * flattens into one line.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SHRManifestErrors {

    @JsonProperty("message")
    public String message;

    @JsonProperty("locations")
    public List<SHRManifestErrorLocation> locations;

    @Override
    public String toString() {
        StringBuilder locationsMessages = new StringBuilder();

        // With null locations the result ends in ", " alone; otherwise each location's text is
        // appended with no separator, so "Bad query" with two locations gives "Bad query, "
        // followed by both texts run together.
        if (locations != null) {
            for (SHRManifestErrorLocation shrManifestErrorLocation : locations) {
                locationsMessages.append(shrManifestErrorLocation.toString());
            }
        }

        return message + ", " + locationsMessages;
    }
}
