package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * This class is not listed in MessageEnvelop's subtypes, and visit(this) resolves to
 * visit(MessageEnvelop).
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class WorkoutCompletedMessage extends MessageEnvelop {
    public String bbuid;
    @Override
    public void accept(MessageEnvelopVisitor v) {
        v.visit(this);
    }
}
