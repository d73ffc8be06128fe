/*
 * Lifecycle action with no payload; equality falls back to object identity.
 */
package com.vallavel.alliance.sys.redux.actions

class ApplicationOnDestroy : LifecycleAction
