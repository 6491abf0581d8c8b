package com.quamelio.peak.common.util.result

import kotlin.coroutines.Continuation

/**
 * Sealed, so a `when` over Success and Error is exhaustive without an else branch. `out D` lets an
 * Error, typed Result<Nothing>, stand in for any Result<D>.
 */
sealed class Result<out D> {

    //region Properties

    val isSuccess: Boolean get() = this is Success
    /**
     * Exactly one of isSuccess and isFailure is true for any value, since Success and Error are
     * the only subtypes.
     */
    val isFailure: Boolean get() = this is Error

    /**
     * Returns `data` if `this` is [Result.Success], or `null` if `this`
     * is [Result.Error].
     */
    val successDataOrNull: D? get() = when (this) {
        is Error -> null
        is Success -> data
    }

    //endregion

    //region Functions

    /**
     * Usage of [onSuccess] and [onError] is OK for one-liners, but if you find yourself writing
     * a long lambda, extract it out into a function and send it as a reference, instead of putting
     * it inline.
     */
    suspend fun onSuccess(successAction: suspend (D) -> Unit): Result<D> = when(this) {
        is Success -> this.apply { successAction(this.data) }
        else -> this
    }

    /**
     * Usage of [onSuccess] and [onError] is OK for one-liners, but if you find yourself writing
     * a long lambda, extract it out into a function and send it as a reference, instead of putting
     * it inline.
     */
    suspend fun onError(errorAction: suspend (Throwable) -> Unit): Result<D> = when(this) {
        is Error -> this.apply { errorAction(this.exception) }
        else -> this
    }

    /**
     * A functional transformation that transforms [Success] values if `this` is [Success].
     *
     * In case of [Error], the error is forwarded.
     */
    fun <R> map(transform: (D) -> R): Result<R> = when (this) {
        is Success -> success(transform(data))
        is Error -> this
    }

    /**
     * Passes `this` result to [transform] and returns the result it produces.
     *
     * The simplest use case for this is forwarding the error value:
     *
     * ```
     * fun process(result: Result<Data>): Result<Data> {
     *     return result.flatMap {
     *         // perform some action on the data and forward any errors
     *     }
     * }
     * ```
     */
    fun <R> flatMap(transform: (Result<D>) -> Result<R>): Result<R> = transform(this)

    /**
     * Unlike the single-argument flatMap, this does the Success/Error split itself, so each lambda
     * sees only its own case and both must produce the same R.
     */
    fun <R> flatMap(ifSuccess: (D) -> Result<R>, ifError: (Throwable) -> Result<R>): Result<R> = when (this) {
        is Success -> ifSuccess(data)
        is Error -> ifError(exception)
    }

    /**
     * A functional transformation that transforms any [Error] value if `this` is [Error].
     *
     * In case of [Success], the success value is forwarded.
     */
    fun <R : Throwable> mapError(transform: (Throwable) -> R): Result<D> = when (this) {
        is Success -> this
        is Error -> error(transform(this.exception))
    }

    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
    }

    /**
     * Represents the result of the operation that completed with success.
     */
    data class Success<out D>(val data: D) : Result<D>()

    /**
     * Represents the result of the operation that completed with [exception].
     */
    data class Error(val exception: Throwable) : Result<Nothing>()
    //endregion

    companion object {
        /**
         * Executes [block] and encapsulates the outcome of this execution in a [Result].
         * Any `Throwable` [Exception] thrown from it is captured by the result.
         */
        fun <D> runCatching(block: () -> D): Result<D> = try {
            // The block runs exactly once, and whatever it returns, null included, becomes the
            // Success data.
            success(block())
        } catch (e: Throwable) {
            // Every Throwable, Errors as well as Exceptions, ends up here, so nothing thrown by
            // block leaves this function.
            error(e)
        }

        /**
         * Returns the narrow Success type so callers can read data without a cast.
         */
        fun <T> success(value: T): Success<T> = Success(value)

        fun error(exception: Throwable): Error = Error(exception)
    }
}
