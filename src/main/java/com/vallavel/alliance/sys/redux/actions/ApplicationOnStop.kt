/*
 * Lifecycle action with no fields; equality is by identity, not value.
 */
package com.vallavel.alliance.sys.redux.actions

class ApplicationOnStop : LifecycleAction
