/*
 * Fixed set of display variants for a products list screen.
 */
package com.quamelio.peak.app.ui.billing.product;

public enum SHRProductsListUIVariant {
    NORMAL,
    DISCOUNT20,
    DISCOUNT40,
    DISCOUNT50,
    DISCOUNT60,
    DISCOUNT80,
    FREE,
    FAMILY,
    FAMILY_ADDON
}
