package com.garsavan

/** What the SDK is initialised with: the account's key and app, and the user. */
data class GarsavanInitConfig(
    val apiKey: String,
    val appId: String,
    val userId: String,
)
