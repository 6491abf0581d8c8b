/*
 * Declares two private top-level constants, a float multiplier and an integer opacity, in a JVM
 * class with this name.
 */
@file:JvmName("RaysAndConfettiAnimationViewKt")

package com.quamelio.peak.ui.components.lottie

private const val CONTENT_MULTIPLIER = 1.3f

private const val RAYS_OPACITY = 50
