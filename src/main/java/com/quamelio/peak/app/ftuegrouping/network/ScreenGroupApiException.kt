/*
 * Declares an exception that carries only a text message.
 */
package com.quamelio.peak.app.ftuegrouping.network

/**
 * No cause is passed to Exception, so its cause stays null.
 */
class ScreenGroupApiException(message: String) : Exception(message)
