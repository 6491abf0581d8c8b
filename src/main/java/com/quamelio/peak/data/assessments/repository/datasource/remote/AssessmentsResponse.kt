/*
 * Describes the JSON shape of an assessments response for Jackson: an optional list of
 * assessments, each with a type, a URL and a list of reports.
 */
package com.quamelio.peak.data.assessments.repository.datasource.remote

import com.quamelio.game.message.response.Response
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson ignores unknown JSON fields and leaves null fields out when writing; the type name is
 * the id Jackson uses for this Response subtype.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeName("AssessmentsResponse")
class AssessmentsResponse : Response() {

    /**
     * This stays null when the JSON has no assessments field, unlike the nested report lists,
     * which default to empty.
     */
    var assessments: List<Assessment>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class Assessment {

        var type: String = ""
        var url: String = ""

        var reports: List<AssessmentReport> = emptyList()
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class AssessmentReport {

        /**
         * Missing numbers default to 0.0 and missing strings default to empty, so a real zero
         * cannot be told apart from an absent value.
         */
        var iq: Double = 0.0
        var score: Double = 0.0
        var url: String = ""
        var reportId: String = ""
        var updatedAt: Double = 0.0
        var status: String = ""
        var source: String = ""
    }
}
