/*
 * Holds constants giving the version number and first-release string for the new flow and for the
 * non-forced sign-up flow.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase

private const val QUIZ_CONTAINER_TOTAL_NUMBER = 6
private const val SKILLS_TOTAL_NUMBER = 6

const val FTUE_VERSION_NEW = 1
const val FTUE_FIRST_RELEASE_NEW = "4.28"
const val FTUE_VERSION_FOR_NON_FORCED_SIGNUP = 1
const val FTUE_FIRST_RELEASE_FOR_NON_FORCED_SIGNUP = "4.29.2"
