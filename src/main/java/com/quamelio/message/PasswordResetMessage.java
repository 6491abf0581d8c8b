/*
 * Envelope carrying a user bbuid and a link string; accept passes this object to the visitor's
 * overload for this type, and null or empty fields are left out of JSON.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * PasswordResetMessage
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class PasswordResetMessage extends MessageEnvelop {

    public String bbuid;
    public String link;

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }
}
