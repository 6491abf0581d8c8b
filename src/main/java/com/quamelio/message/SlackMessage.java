/*
 * A MessageEnvelop with three public string fields; accept passes this object to the visitor's
 * visit. Null fields are left out when written, and unknown ones are ignored when read.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A message posted to a Slack channel: the channel, a title and the text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SlackMessage extends MessageEnvelop {

	public String channel;
	public String title;
	public String text;

	/**
	 * The no-argument constructor lets Jackson create the object before it sets the public fields.
	 */
	public SlackMessage() {}

	public SlackMessage(String channel, String title, String text) {
		this.channel = channel;
		this.title = title;
		this.text = text;
	}

	@Override
	public void accept(MessageEnvelopVisitor visitor) {
		visitor.visit(this);
	}
}
