/*
 * Envelope pairing a current owner and a new owner with an sku, a timestamp and a transaction id;
 * accept passes this object to the visitor's overload for this type, and unknown JSON properties
 * are ignored on read.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * DoubleAccountMessage
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class DoubleAccountMessage extends MessageEnvelop {

	public String currentOwner;
	public String newOwner;
	public String sku;
	public long timestamp;
	public String transactionId;

	/**
	 * No-arg constructor for JSON reading; the fields stay null or zero until they are set.
	 */
	public DoubleAccountMessage(){}

	public DoubleAccountMessage(String currentOwner, String newOwner, String sku, long timestamp, String transactionId, String trusted) {
		this.currentOwner = currentOwner;
		this.newOwner = newOwner;
		this.sku = sku;
		this.timestamp = timestamp;
		this.transactionId = transactionId;
	}

	@Override
	public void accept(MessageEnvelopVisitor visitor) {
		visitor.visit(this);
	}

}
