/*
 * Exception carrying a BillingErrorCode, built from an entry or from a raw integer resolved with
 * findErrorForCode; the base message is the entry's description.
 */
package com.quamelio.peak.app.model.billing.exception

import android.content.Context
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.common.games.utils.ResUtils

class SHRBillingException(val code: BillingErrorCode) : Exception(code.description) {

    constructor(code: Int) : this(BillingErrorCode.findErrorForCode(code))

    /**
     * Returns the localized text; a null context throws NullPointerException.
     */
    fun getMessage(context: Context?): String = ResUtils.getStringResource(context!!, code.errorMessageIdentifier)


    fun isPayPalError() = code.isPaypalErrorCode()

    companion object {

        const val SHRErrorContextBilling = "Billing"
    }
}
