package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.json.JSONObject;

/**
 * Represents a generic event with an arbitrary JSON payload
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhGenericMessage extends PhoenixMessage {
    /**
     * Free-form payload with no fixed schema; omitted when null.
     */
    public JSONObject payload;
}
