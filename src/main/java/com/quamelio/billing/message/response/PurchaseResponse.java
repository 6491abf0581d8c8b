/*
 * A purchase reply holding its SKU; unknown JSON keys are ignored.
 */
package com.quamelio.billing.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseResponse extends Object {

	public SKUResponse sku;
}
