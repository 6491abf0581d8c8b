/*
 * Analytics event that adds the abandoned user's id to the common PhoenixMessage fields; it is
 * chosen when the event's class property is PhAbandonUserMessage.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents an event for abandoned user
 */

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhAbandonUserMessage extends PhoenixMessage {
    @JsonProperty("abandoned_userid")
    public String abandonedUserId;
}
