/*
 * Analytics event adding source, network, revenue and type strings to the common PhoenixMessage
 * fields; null fields are omitted from JSON and unknown properties are ignored.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Represents an event about ad revenue
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhAdRevenueMessage extends PhoenixMessage {
    public String source;
    public String network;
    public String revenue;
    public String type;
}
