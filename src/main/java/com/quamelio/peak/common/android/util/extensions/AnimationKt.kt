/*
 * Wrappers that turn Android transition and view-animation callbacks into Kotlin lambdas.
 * changeBounds and slide build a one-transition TransitionSet, attach callbacks through the
 * TransitionSet.addListener extension and begin a delayed transition on the receiver, so layout
 * changes made right after the call are animated. The Animation helpers build an AnimationListener
 * with no-op defaults and install it with setAnimationListener, which holds a single listener, so
 * calling two of them on one Animation keeps only the last.
 */
package com.quamelio.peak.common.android.util.extensions

import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

/**
 * Call this before changing the children's size or position, because the transition records the
 * current layout as its start state.
 */
fun ViewGroup.changeBounds(
        doOnStart: (Transition) -> Unit = {},
        doOnResume: (Transition) -> Unit = {},
        doOnPause: (Transition) -> Unit = {},
        doOnCancel: (Transition) -> Unit = {},
        doOnEnd: (Transition) -> Unit = {}
) {
    val transition = TransitionSet().addTransition(ChangeBounds())
    TransitionManager.beginDelayedTransition(this, transition.addListener(doOnStart, doOnResume, doOnPause, doOnCancel, doOnEnd))
}

/**
 * slideEdge takes a Gravity constant: appearing views slide in from that edge and disappearing
 * views slide out toward it.
 */
fun ViewGroup.slide(
        slideEdge: Int = Gravity.BOTTOM,
        doOnStart: (Transition) -> Unit = {},
        doOnResume: (Transition) -> Unit = {},
        doOnPause: (Transition) -> Unit = {},
        doOnCancel: (Transition) -> Unit = {},
        doOnEnd: (Transition) -> Unit = {}
) {
    val transition = TransitionSet().addTransition(Slide(slideEdge))
    TransitionManager.beginDelayedTransition(this, transition.addListener(doOnStart, doOnResume, doOnPause, doOnCancel, doOnEnd))
}

/**
 * Adds one listener that forwards each callback to its lambda and returns this same set for
 * chaining; callbacks left unset do nothing.
 */
fun TransitionSet.addListener(
        doOnStart: (Transition) -> Unit = {},
        doOnResume: (Transition) -> Unit = {},
        doOnPause: (Transition) -> Unit = {},
        doOnCancel: (Transition) -> Unit = {},
        doOnEnd: (Transition) -> Unit = {}
): TransitionSet {
    return addListener(object : Transition.TransitionListener {

        override fun onTransitionEnd(transition: Transition) {
            doOnEnd(transition)
        }

        override fun onTransitionResume(transition: Transition) {
            doOnResume(transition)
        }

        override fun onTransitionPause(transition: Transition) {
            doOnPause(transition)
        }

        override fun onTransitionCancel(transition: Transition) {
            doOnCancel(transition)
        }

        override fun onTransitionStart(transition: Transition) {
            doOnStart(transition)
        }
    })
}

/**
 * Unlike the TransitionSet version, the parameters start with onEnd, so a single positional lambda
 * becomes the end callback.
 */
fun Animation.addListener(
        onEnd: (Animation) -> Unit = {},
        onStart: (Animation) -> Unit = {},
        onRepeat: (Animation) -> Unit = {}
): Animation.AnimationListener {
    val listener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
            onRepeat(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            onEnd(animation)
        }

        override fun onAnimationStart(animation: Animation) {
            onStart(animation)
        }
    }
    // This replaces any listener already set on the Animation; returning it lets the caller keep a
    // reference to it.
    setAnimationListener(listener)
    return listener
}

/**
 * Forwards only the start callback, yet still replaces any existing listener, including one
 * installed by addListener.
 */
fun Animation.doOnStart(action: (Animation) -> Unit): Animation.AnimationListener {
    val listener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            action(animation)
        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
    }
    setAnimationListener(listener)
    return listener
}

/**
 * Fires once per repeat cycle, so an Animation whose repeatCount is 0 never calls action.
 */
fun Animation.doOnRepeat(action: (Animation) -> Unit): Animation.AnimationListener {
    val listener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
            action(animation)
        }

        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationStart(animation: Animation) {}
    }
    setAnimationListener(listener)
    return listener
}

/**
 * Runs action once the animation finishes, which comes after all repeats have completed.
 */
fun Animation.doOnEnd(action: (Animation) -> Unit): Animation.AnimationListener {
    val listener = object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            action(animation)
        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(animation: Animation) {}
    }
    setAnimationListener(listener)
    return listener
}
