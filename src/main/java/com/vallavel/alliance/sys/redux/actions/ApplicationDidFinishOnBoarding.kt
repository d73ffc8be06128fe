/*
 * Lifecycle action with no fields; as a plain class, instances compare by identity.
 */
package com.vallavel.alliance.sys.redux.actions

class ApplicationDidFinishOnBoarding : LifecycleAction
