/*
 * Analytics event adding one boxed duration to the common PhoenixMessage fields; a missing
 * duration stays null and is omitted.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Represents an event about a loading duration
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhTechLoadingMessage extends PhoenixMessage {
    public Integer duration;
}
