/*
 * Holds the context of a game play (a numeric source, its name, a bu string and an ip) and is
 * embedded in GamePlayedMessage; accept passes this object to the visitor.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class GameContextMessage extends MessageEnvelop {

    public int source;
    public String bu;
    public String ip;
    public String sourceName;

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }

}
