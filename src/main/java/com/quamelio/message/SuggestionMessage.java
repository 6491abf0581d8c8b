package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Message sent when the suggestion are request
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class SuggestionMessage extends MessageEnvelop {
    /**
     * UUID of the for user
     */
    public String bbuid;

    /**
     * Does the user use the TP or DTP mode
     */
    public boolean trainingPlan = true;

    /**
     * trainingPlan starts as true, so JSON without it reads as true; this field and the end time
     * have no such default.
     */
    public String trainingPlanType;

    public long traingPlanEndTime;

    /**
     * Overridden so visit(this) resolves to the visitor's SuggestionMessage overload.
     */
    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }
}
