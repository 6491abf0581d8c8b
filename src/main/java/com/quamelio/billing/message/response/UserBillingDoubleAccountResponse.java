/*
 * JSON reply listing double-account entries for one account id; NON_EMPTY omits a null or empty
 * list and a null or empty id.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class UserBillingDoubleAccountResponse extends Response {

	public String bbuid;
	public List<BillingDoubleAccountResponse> doubleAccounts;

}
