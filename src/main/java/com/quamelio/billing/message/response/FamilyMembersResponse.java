/*
 * A family as the backend replies: the caller's member type, the owner and the members list.
 * Unknown keys are skipped.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FamilyMembersResponse extends Response {

	/** "owner" or "member". */
	public String familyMemberType;
	public FamilyUserResponse owner;
	public List<FamilyUserResponse> members;
}
