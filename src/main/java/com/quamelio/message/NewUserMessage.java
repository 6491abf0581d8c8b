/*
 * Envelope carrying a new user's profile (email, bbuid, descriptive strings, a numeric fbid and a
 * creation time); accept passes this object to the visitor's overload for this type.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * NewUserMessage
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class NewUserMessage extends MessageEnvelop {
	public String email;
	public String bbuid;
	public String dob;
	public String job;
	public String education;
	public String city;
	public String country;
	public String gender;
	public long fbid;
	/**
	 * Boxed, unlike the primitive fbid, so a missing creation time stays null and is left out of
	 * JSON.
	 */
	public Long creationTime;

	@Override
	public void accept(MessageEnvelopVisitor visitor) {
		visitor.visit(this);
	}
}
