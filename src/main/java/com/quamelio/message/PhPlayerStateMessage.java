/*
 * Analytics event adding paying, subscription, family and consent state to the common
 * PhoenixMessage fields; these fields have no JsonProperty, so JSON uses the camelCase field
 * names.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Represents an event with the player's state
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhPlayerStateMessage extends PhoenixMessage {
    public Boolean isPayingUser;
    public String subscriptionStatus;
    public Long currentSubEndDateMs;
    public String familyParentId;
    public Long userCreationTimeMs;
    public Boolean emailConsent;
}
