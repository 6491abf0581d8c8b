/*
 * Event envelope for kudos given to an account, carrying the giver's id and public name and a
 * campaign id.
 */
package com.quamelio.feed.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class KudosMessage extends MessageEnvelop {
	public String campaignID;
	public String kudosGiverBbuid;
	public String kudosGiverPublicName;
	public String bbuid;

	@Override
	public void accept(MessageEnvelopVisitor messageVisitor) {
		messageVisitor.visit(this);
	}
}
