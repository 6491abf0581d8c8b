/*
 * Wraps a batch of analytics events in a message envelope; accept passes this object to the
 * visitor's matching visit overload.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AnalyticsMessage extends MessageEnvelop {

    public String eventType;
    /**
     * Each element is read as the concrete PhoenixMessage subtype named by its "class" property.
     */
    public List<? extends PhoenixMessage> events;

    public AnalyticsMessage() {
    }

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }
}
