/*
 * Lifecycle action carrying no data; separate instances are never equal.
 */
package com.vallavel.alliance.sys.redux.actions

class ApplicationOnResume : LifecycleAction
