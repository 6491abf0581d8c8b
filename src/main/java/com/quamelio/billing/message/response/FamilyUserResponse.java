/*
 * One family user: bbuid, first and last name, and email, read by Jackson.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FamilyUserResponse extends Response {

	public String bbuid;
	public String firstName;
	public String lastName;
	public String email;
}
