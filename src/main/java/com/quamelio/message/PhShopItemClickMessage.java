/*
 * Analytics event adding the item's sku, the page view id, the transaction id and the item's
 * position on the page to the common PhoenixMessage fields, each under a snake_case JSON name.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents an event which is sent when a shop item is clicked.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhShopItemClickMessage extends PhoenixMessage {
    @JsonProperty("sku_id")
    public String skuId;

    @JsonProperty("page_view_id")
    public String pageViewId;

    @JsonProperty("transaction_id")
    public String transactionId;

    /**
     * Boxed, so a missing position stays null rather than 0.
     */
    @JsonProperty("item_page_position")
    public Integer itemPagePosition;
}
