package com.quamelio.message.decoder;

import com.quamelio.message.envelop.MessageEnvelop;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

/**
*
* Decodes an {@link IRecord} into {@link MessageEnvelop} using Jackson.
* <br />
*
*/
public class JSonEnvelopDecoder implements IDecoder {

    /**
     * mapper to convert from json to message
     */
	public static ObjectMapper mapper = new ObjectMapper();
	
    /**
     * decoder to convert from bytes to utf-8.
     */
    private final CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder();

    /**
     * 
     * @param record - a {@link IRecord}
     * @return {@link MessageEnvelop}
     * @throws DecoderException
     */
	public MessageEnvelop decode(IRecord record) throws DecoderException {
		// Every exception is wrapped, including one from getData or from null data. Only the
		// message text survives, which may be null, and the original stack trace is lost.
		try {
			String data = record.getData();
			// The "class" property in the JSON selects the subtype.
			return mapper.readValue(data, MessageEnvelop.class);
		} catch (Exception e) {
			throw new DecoderException(e.getMessage());
		}
	}
}
