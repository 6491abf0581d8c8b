/*
 * Envelope linking a user bbuid to an experiment id and a variation id; accept passes this object
 * to the visitor's overload for this type, and unknown JSON properties are ignored when reading.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ExperimentMessage extends MessageEnvelop {

	public String bbuid;
	public String experimentId;
	public String variationId;

	
	@Override
	public void accept(MessageEnvelopVisitor visitor) {
		visitor.visit(this);
	}
}
