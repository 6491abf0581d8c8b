package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The days an experiment of the manifest runs, as yyyy-MM-dd strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SHRExperimentDateRange {

    @JsonProperty("startDate")
    private String startDate;

    @JsonProperty("endDate")
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
