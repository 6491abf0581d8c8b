/*
 * SlackMessage subtype that adds no fields; its three-argument constructor passes its values on to
 * the SlackMessage constructor, and unknown JSON properties are ignored.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * PricingAPIMessage
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PricingAPIMessage extends SlackMessage { 
	
	public PricingAPIMessage() {}
	
	public PricingAPIMessage(String value1,String value2, String value3) {
		super(value1,value2,value3);
	}
}
