/*
 * Data-free event types, told apart only by their class; AgreementRejectedEvent is also a
 * FinishEvent because it subclasses it.
 */
package com.melredor.app.event

/** Asks MainActivity to close the app. */
open class FinishEvent

/** The agreement was refused: as a FinishEvent it closes the app. */
class AgreementRejectedEvent : FinishEvent()

/** Asks MainActivity to show the 9.9 tab. */
class MainEvent

class LoginEvent

class LogoutEvent
