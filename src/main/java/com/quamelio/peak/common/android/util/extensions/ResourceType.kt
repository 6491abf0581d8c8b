/*
 * Pairs each resource kind with its resource type name.
 */
package com.quamelio.peak.common.android.util.extensions

internal enum class ResourceType(val value: String) {
    STRING("string"), DRAWABLE("drawable"), RAW("raw"), STYLE("style"), COLOR("color")
}
