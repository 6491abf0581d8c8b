/*
 * Envelope linking a user to a partner string; accept passes this object to the visitor's overload
 * for this type.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * PartnerMessage
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class PartnerMessage extends MessageEnvelop {
	/**
	 * The bbuid is read and written under the JSON name external_id.
	 */
	@JsonProperty("external_id")
	public String bbuid;

	public String partner;

	@Override
	public void accept(MessageEnvelopVisitor visitor) {
		visitor.visit(this);
	}
}
