/*
 * Envelope naming a user bbuid, a game id and a friend; accept passes this object to the visitor's
 * overload for this type, and unknown JSON properties are ignored on read.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class FriendBeatScoreMessage extends MessageEnvelop {
	public String bbuid;
	public String gameId;
	public String friend;

	@Override
	public void accept(MessageEnvelopVisitor visitor) {
		visitor.visit(this);
	}
}
