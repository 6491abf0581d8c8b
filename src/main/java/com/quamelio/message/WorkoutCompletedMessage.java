package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * MessageEnvelop's subtypes list this class, and visit(this) resolves to visit(MessageEnvelop).
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class WorkoutCompletedMessage extends MessageEnvelop {
    public String bbuid;
    @Override
    public void accept(MessageEnvelopVisitor v) {
        v.visit(this);
    }
}
