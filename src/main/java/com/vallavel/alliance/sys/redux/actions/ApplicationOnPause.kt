/*
 * Lifecycle action with no fields; a plain class, so it compares by identity.
 */
package com.vallavel.alliance.sys.redux.actions

class ApplicationOnPause : LifecycleAction
