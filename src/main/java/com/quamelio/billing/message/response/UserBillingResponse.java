/*
 * A Response subtype with no own fields; unknown JSON keys are skipped when reading.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBillingResponse extends Response {
}
