package com.quamelio.peak.common.util.result

/**
 * A convenient API to avoid the ugliness of the "is" check.
 */
inline val <D> Result<D>.isSuccess: Boolean
    get() = this is Result.Success

/**
 * A member property of the same name always wins over this extension.
 */
inline val <E> Result<E>.isFailure: Boolean
    get() = this is Result.Error
