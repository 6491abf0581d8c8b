/*
 * Envelope carrying only a user bbuid; accept passes this object to the visitor's overload for
 * this type, and a null or empty bbuid is left out of JSON.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * JoinResearchMessage
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class JoinResearchMessage extends MessageEnvelop {
    public String bbuid;

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }
}
