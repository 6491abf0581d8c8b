/*
 * Envelope for one played game, holding the user bbuid, the game type id, a context, several
 * integer score and rank fields, a timestamp and a game log; accept passes this object to the
 * visitor's overload for this type.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class GamePlayedMessage extends MessageEnvelop {

    public String bbuid;
    public String typeId;
    /**
     * Nested envelope, written inline as a JSON object and omitted when null.
     */
    public GameContextMessage context;
    public int score;
    public int nscore;
    public int nsscore;
    public long timestamp;
    public int ppi;
    public int pbs;
    public int stat;
    public int rank;
    public String gameLog;

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }

}
