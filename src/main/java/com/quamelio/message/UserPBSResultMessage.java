/*
 * Carries a user's per-name result entries; its JSON type name is "UserPPIResultMessage", and a
 * null bbuid or an empty ppis list is left out of the output.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class UserPBSResultMessage extends MessageEnvelop {
    public String bbuid;
    public List<UserPBS> ppis = new ArrayList<>();
    @Override
    public void accept(MessageEnvelopVisitor v) {
        // Resolves to the visitor's dedicated UserPBSResultMessage overload.
        v.visit(this);
    }
    
    public static class UserPBS {
        public String name;
        public int attempt;
        public int pbs;
        
        /**
         * Jackson uses this no-argument constructor when it reads entries.
         */
        public UserPBS() {
        	
        }
        /**
         * The arguments come in the order name, pbs, attempt, which is not the field order.
         */
        public UserPBS(String name, int pbs, int attempt) {
            this.name = name;
            this.attempt = attempt;
            this.pbs = pbs;
        }
    }
}
