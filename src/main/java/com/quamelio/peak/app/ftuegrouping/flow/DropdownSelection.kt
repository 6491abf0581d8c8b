package com.quamelio.peak.app.ftuegrouping.flow

// A dropdown choice: its position in the list plus its text and optional numeric value.
data class DropdownSelection(
    val index: Int,
    val value: String?,
    val intValue: Int?
)
