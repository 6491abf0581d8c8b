/*
 * Treats meta code zero as success; getOrThrow then returns the response cast to the caller's
 * type, or throws IllegalStateException with the code and error message.
 */
package com.quamelio.peak.data.billing.extensions

import com.quamelio.game.message.ErrorResponse
import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.Response

internal fun OperationResult.isValid(): Boolean = metaResponse.code == 0

@Suppress("UNCHECKED_CAST")
internal fun <T : Response> OperationResult.getOrThrow(): T {
    return when {
        isValid() -> response as T
        else -> error("Response code is: ${metaResponse.code}, message: ${(response as ErrorResponse).error.orEmpty()}")
    }
}
