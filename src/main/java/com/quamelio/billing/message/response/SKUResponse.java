/*
 * Plain JSON item that does not extend Response, used to describe one SKU; null strings are
 * dropped.
 */
package com.quamelio.billing.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class SKUResponse {
    public String id;
    public String type;
    public String provider;
    /**
     * Primitive, so always serialized.
     */
    public boolean cancelable;
    public String metadata;

}
