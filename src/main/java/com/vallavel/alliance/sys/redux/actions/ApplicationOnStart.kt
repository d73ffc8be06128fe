/*
 * Lifecycle action with no payload; each instance compares only to itself.
 */
package com.vallavel.alliance.sys.redux.actions

class ApplicationOnStart : LifecycleAction
