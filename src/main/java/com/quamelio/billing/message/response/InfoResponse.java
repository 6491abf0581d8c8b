/*
 * JSON reply wrapping a single message string; unknown input keys are skipped, and msg is left out
 * when null or empty.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 EXAMPLE
 {
 "msg":"quamelio - mock"
 }
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class InfoResponse extends Response {
    public String msg;

    /**
     * The only constructor, so each instance is built with its message.
     */
    public InfoResponse(String msg) {
        this.msg = msg;
    }
}
