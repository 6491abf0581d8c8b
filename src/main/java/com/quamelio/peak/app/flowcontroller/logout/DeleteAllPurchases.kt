/*
 * Suspending LogoutHandler extension that invokes the handler's deleteAllPurchases property and
 * returns Unit.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.deleteAllPurchases() {
    // The bare name resolves to the property, not this function, so this does not recurse; its
    // result is discarded.
    deleteAllPurchases.invoke()
}
