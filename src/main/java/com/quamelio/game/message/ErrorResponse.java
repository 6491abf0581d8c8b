/*
 * JSON error reply with a message and an optional request id; null fields are left out.
 */
package com.quamelio.game.message;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ErrorResponse extends Response {

    public String error;
    public String requestId;

    public ErrorResponse() {
    }

    /**
     * requestId stays null, so new ErrorResponse("x") gives an "error" key and no "requestId" key.
     */
    public ErrorResponse(String error) {
        this.error = error;
    }

    public ErrorResponse(String error, String requestId) {
        this.error = error;
        this.requestId = requestId;
    }

}
