/*
 * Event envelope announcing a new feed card, with its owner, language, platform and achievement
 * counters; unknown keys are ignored on reading.
 */
package com.quamelio.feed.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class FeedCardCreatedMessage extends MessageEnvelop {
	public String feedCardID;
	public String bbuid;
	public boolean isPro;
	public String language;
	public int numGoals;
	public int numObjectives;
	public int streakerLevel;
	public int numRankUps;
	public int numPercentile85;
	public int numHighScores;
	public String platform;

	@Override
	public void accept(MessageEnvelopVisitor messageVisitor) {
		messageVisitor.visit(this);
	}
}
