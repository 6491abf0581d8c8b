/*
 * Resolves a string resource's tokens and strikethrough markup against a product, then sets the
 * result on this TextView.
 */
@file:JvmName("DynamicStringTokenResolverKt")

package com.quamelio.peak.app.model.dynamicScreen

import android.widget.TextView
import com.quamelio.peak.domain.product.model.Product

fun TextView.setDynamicText(stringRes: Int, product: Product?) {
    val text = DynamicStringTokenResolver.resolveStringToSpannable(context, stringRes, product)
    // A placeholder survives resolution only when the token map is empty, meaning a null product
    // or price, so the view then keeps its previous text.
    if (!DynamicStringTokenResolver.containsTokens(text.toString())) {
        setText(text)
    }
}
