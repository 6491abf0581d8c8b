package com.quamelio.peak.app.ftuegrouping.network

/**
 * Response code signalling success.
 */
private const val SUCCESS_CODE = 0
