/*
 * Sends a user's testing bucket number to a visitor. bbuid is written as "external_id" in JSON,
 * and empty values are left out.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TestingBucketMessage extends MessageEnvelop {
    @JsonProperty("external_id")
    public String bbuid;
    public int testingBucket;
    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }
}
