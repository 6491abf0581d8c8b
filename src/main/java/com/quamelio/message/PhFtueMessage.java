package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents an event for a first time user experience step
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhFtueMessage extends PhoenixMessage {
    /**
     * Boxed so an absent step stays null and is omitted, as opposed to a step of 0.
     */
    @JsonProperty("ftue_step")
    public Integer ftueStep;

    @JsonProperty("ftue_step_name")
    public String ftueStepName;
}
