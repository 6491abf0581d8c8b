/*
 * Envelope carrying an email type, a recipient address and a user bbuid; accept passes this object
 * to the visitor's overload for this type.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * MailSendMessage
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class MailSendMessage extends MessageEnvelop {
	public String emailType;
	public String emailTo;
	public String bbuid;

	/**
	 * No-arg constructor for JSON reading; unknown properties are ignored by the class annotation.
	 */
	public MailSendMessage() {}

	/**
	 * Takes its arguments in field order: type, recipient, then bbuid.
	 */
	public MailSendMessage(String emailType, String emailTo, String bbuid) {
		this.emailType = emailType;
		this.emailTo = emailTo;
		this.bbuid = bbuid;
	}

	@Override
	public void accept(MessageEnvelopVisitor visitor) {
		visitor.visit(this);
	}
}
