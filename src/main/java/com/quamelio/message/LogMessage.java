/*
 * Envelope for a log entry with a code, an event and a description; the nested factory fills all
 * three in one call, accept passes this object to the visitor, and toString formats the fields.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * LogMessage
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class LogMessage extends MessageEnvelop {

    public int code;
    public String desc;
    public String event;

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }

    public static class LogMessageFactory {
        /**
         * Takes its arguments as code, event, desc; swapping the two string arguments still
         * compiles.
         */
        public static LogMessage build(int code, String event, String desc) {
            LogMessage message = new LogMessage();
            message.code = code;
            message.event = event;
            message.desc = desc;
            return message;
        }
    }

    @Override
    public String toString() {
        // For build(1, "e", "d") this prints {ErrorMessage codoe:1 desc:d event:e}.
        return "{ErrorMessage codoe:" + code + " desc:" + desc + " event:" + event + "}";
    }

}
