package com.quamelio.message.decoder;

/**
* Hides the source of a record.
*
*/
public interface IRecord {

	/**
	 * Returns the record payload as text; JSonEnvelopDecoder parses it as JSON.
	 */
	public String getData();

}
