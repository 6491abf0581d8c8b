/*
 * JSON reply wrapping a list of subscriptions; unknown input keys are ignored and an empty list is
 * omitted.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class ListSubscriptionResponse extends Response {

    /**
     * Private and reached only through the accessors below, so the JSON key comes from their
     * names, "subscriptionResponses", not from this field's name.
     */
    private List<SubscriptionResponse> users = new ArrayList<>();

    public ListSubscriptionResponse() {
    }

    public List<SubscriptionResponse> getSubscriptionResponses() {
        return users;
    }

    public void setSubscriptionResponses(List<SubscriptionResponse> users) {
        this.users = users;
    }
}
