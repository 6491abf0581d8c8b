/*
 * Envelope naming a single user by bbuid; accept passes this object to the visitor's overload for
 * this type.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Day7UsersMessage
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Day7UsersMessage extends MessageEnvelop {
	public String bbuid;

	public Day7UsersMessage(String bbuid) {
		this.bbuid = bbuid;

	}

	/**
	 * Leaves bbuid null, which NON_EMPTY omits from JSON.
	 */
	public Day7UsersMessage() {
	}

	@Override
	public void accept(MessageEnvelopVisitor visitor) {
		visitor.visit(this);
	}
}
