/*
 * Gives all four Animator.AnimatorListener callbacks default bodies that only log at verbose
 * level. Implementers can override just the callbacks they need and leave the rest as logging.
 */
package com.vallavel.alliance.ui.interfaces

import android.animation.Animator

import timber.log.Timber

/**
 * Animator listener whose callbacks only log by default.
 */
interface LottieAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        Timber.v("onAnimationCancel")
    }

    override fun onAnimationEnd(animation: Animator) {
        Timber.v("onAnimationEnd")
    }

    override fun onAnimationRepeat(animation: Animator) {
        Timber.v("onAnimationRepeat")
    }

    override fun onAnimationStart(animation: Animator) {
        Timber.v("onAnimationStart")
    }
}
