/*
 * Pairs each email-change placement with its lowercase string value.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase

enum class EventEmailChangePlacement(val value: String) {
    SHRPlacementRegister("register"),
    SHRPlacementLogin("login"),
    SHRPlacementLinkWebUser("link_web_user")
}
