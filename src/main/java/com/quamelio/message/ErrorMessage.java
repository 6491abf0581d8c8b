/*
 * Envelope carrying an integer error code and a description; accept passes this object to the
 * visitor's overload for this type, and toString gives a one-line form.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * ErrorMessage
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ErrorMessage extends MessageEnvelop {

    public int code;
    public String desc;

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // For code 5 and desc "x" this yields {ErrorMessage codoe:5 desc:x}.
        return "{ErrorMessage codoe:" + code + " desc:" + desc + "}";
    }

}
