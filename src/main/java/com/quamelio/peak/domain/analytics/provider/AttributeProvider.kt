/*
 * Provider of custom attributes that can report per key whether it supports it, with set and unset
 * operations taking a nullable value.
 */
package com.quamelio.peak.domain.analytics.provider

interface AttributeProvider {
    fun supportsAttribute(key: String): Boolean
    fun setCustomAttribute(key: String, value: Any?)
    fun unsetCustomAttribute(key: String, value: Any?)
}
