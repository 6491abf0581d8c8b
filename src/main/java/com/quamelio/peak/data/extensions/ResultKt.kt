package com.quamelio.peak.data.extensions

import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.Response
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.billing.extensions.getOrThrow

internal fun <R : Response> Result<OperationResult>.transformRawResult(
    errorMessage: String = "",
    validationBlock: (R) -> Boolean = { true }
) = when (this) {
    is Result.Error -> this
    is Result.Success -> {
        // Failures from getOrThrow, the cast or the validation all become Result.error. An
        // incoming Error is passed through unchanged.
        try {
            Result.success(
                data.getOrThrow<R>().also { data ->
                    if (!validationBlock(data)) throw IllegalStateException(errorMessage)
                }
            )
        } catch (e: Throwable) {
            Result.error(e)
        }
    }
}.let { result -> result as Result<R> }

/**
 * Runs the suspending [block] once and holds what it returns, or whatever it throws, in a
 * [Result]: the suspending form of [Result.Companion.runCatching] for the API calls.
 */
internal suspend fun <D> Result.Companion.rawResult(block: suspend () -> D): Result<D> = try {
    Result.success(block())
} catch (e: Throwable) {
    Result.error(e)
}
