/*
 * Converts envelopes to JSON strings, and back from strings or streams, through one shared Jackson
 * mapper, turning any IOException into MessageException. Reading uses MessageEnvelop's "class"
 * property to choose the subclass.
 */
package com.quamelio.message.envelop;

import com.quamelio.message.exception.MessageException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Convert to and from {@link MessageEnvelop}
 *
 */
public class MessageEnvelopFactory {

    /**
     * Public and static, so any configuration change made through it affects every conversion.
     */
    public static ObjectMapper mapper = new ObjectMapper();
    
    public static String toJson(MessageEnvelop m) throws MessageException {
    	try {
			// Writes the registered "class" name, so toMessage can read the output back into the
			// same subclass.
			return mapper.writeValueAsString(m);
		} catch (IOException e) {
			throw new MessageException(e);
		}

    }
    
    public static MessageEnvelop toMessage(String s) throws MessageException {
    	try {
			return mapper.readValue(s, MessageEnvelop.class);
		} catch (IOException e) {
			throw new MessageException(e);
		}
    }

    public static MessageEnvelop toMessage(InputStream s) throws MessageException {
    	try {
			return mapper.readValue(s, MessageEnvelop.class);
		} catch (IOException e) {
			throw new MessageException(e);
		}
    }
}
