/*
 * A parcelable record that links a payment method and a country to an sku ID.
 */
package com.quamelio.peak.data.fordomain.product

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
class SkuMapping @ParcelConstructor constructor(
    var paymentMethodId: String,
    var country: String,
    var skuId: String)
