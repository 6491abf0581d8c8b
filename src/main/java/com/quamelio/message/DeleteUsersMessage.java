/*
 * Envelope carrying several user bbuids in one message; accept passes this object to the visitor's
 * overload for this type, and unknown JSON properties are ignored on read.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * DeleteUsersMessage
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class DeleteUsersMessage extends MessageEnvelop {

    /**
     * A null list and an empty list are both left out of JSON under NON_EMPTY.
     */
    public List<String> bbuids;

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }
}
