/*
 * Adds no fields; Jackson ignores every property it does not recognise.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainingPlanResponse extends Response {
}
