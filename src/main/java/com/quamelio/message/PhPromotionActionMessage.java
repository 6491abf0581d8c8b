/*
 * Analytics event adding promotion details (source, action, ad id, duration, placement, offer and
 * transaction ids) to the common PhoenixMessage fields.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents an event about a promotion action the user took
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhPromotionActionMessage extends PhoenixMessage {
    /**
     * source, action and duration keep their Java names in JSON; the other fields use snake_case
     * names.
     */
    public String source;
    public String action;

    @JsonProperty("ad_id")
    public String adId;

    public Integer duration;

    @JsonProperty("placement_id")
    public String placementId;

    @JsonProperty("placement_type")
    public String placementType;

    @JsonProperty("offer_id")
    public String offerId;

    @JsonProperty("transaction_id")
    public String transactionId;
}
