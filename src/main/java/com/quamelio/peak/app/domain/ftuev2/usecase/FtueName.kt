package com.quamelio.peak.app.domain.ftuev2.usecase

/**
 * Pairs each sign-in or sign-up flow with the string held in eventName.
 */
enum class FtueName(val eventName: String) {
    SIGNIN("SynapticLoginFlow_Android"),
    NONFORCED_SIGNUP("nonForcedLoginFlow_Android"),
    GUESTUSER_LOGIN_REGISTER("GuestUser_Login_Register")
}
