/*
 * Row item wrapping one Product shown under its provider header.
 */
package com.quamelio.peak.app.model.devconsole.billing

import com.quamelio.peak.data.fordomain.product.Product

class DevProductItem(val product: Product) : DevProductFamilyContentItem()
