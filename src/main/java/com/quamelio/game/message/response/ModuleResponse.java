/*
 * One module, with an id, its data as a string and a last_update long.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleResponse extends Response {

	public String id;
	public String data;
	public long last_update;
}
