package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

/**
 * Marker [Action] for the parts of our application that are Lifecycle related.
 */
interface LifecycleAction : Action
