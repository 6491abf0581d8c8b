/*
 * Analytics event adding a page view id, a transaction id, a content arrangement and a page id to
 * the common PhoenixMessage fields.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents an event which is sent when a Shop page is opened
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhShopPageOpenMessage extends PhoenixMessage {
    /**
     * page_view_id and transaction_id are the same keys that PhShopItemClickMessage uses, so both
     * event kinds carry them under one name.
     */
    @JsonProperty("page_view_id")
    public String pageViewId;

    @JsonProperty("transaction_id")
    public String transactionId;

    @JsonProperty("content_arrangement")
    public String contentArrangement;

    @JsonProperty("page_id")
    public String pageId;
}
