/*
 * Envelope carrying a user bbuid and an expire time; accept passes this object to the visitor's
 * overload for this type.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * CancelSubscriptionMessage
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class CancelSubscriptionMessage extends MessageEnvelop {
	public String bbuid;
	/**
	 * Boxed, so the expire time may be null, and NON_EMPTY then leaves it out of JSON.
	 */
	public Long expireTime;

	public CancelSubscriptionMessage(String bbuid, Long expireTime) {
		this.bbuid = bbuid;
		this.expireTime = expireTime;
	}

	@Override
	public void accept(MessageEnvelopVisitor visitor) {
		visitor.visit(this);
	}
}
