/*
 * Lifecycle action with no fields; two instances are never equal by value.
 */
package com.vallavel.alliance.sys.redux.actions

class ApplicationOnCreate : LifecycleAction
