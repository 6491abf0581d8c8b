/*
 * An identity property: putting it after a when makes that when an expression, so the compiler
 * requires every branch.
 */
package com.quamelio.peak.ui.components.util.image.base.extensions

val <T> T.exhaustive
    get() = this
