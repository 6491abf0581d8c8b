package com.quamelio.peak.app.flowcontroller.logout

/**
 * The EventBus event that the services subscribed with handleLogout(LogoutEvent) receive when the
 * user logs out.
 */
class LogoutEvent
