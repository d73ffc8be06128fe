/*
 * Lifecycle action with no fields, so only its type carries meaning.
 */
package com.vallavel.alliance.sys.redux.actions

class SplashLaunchFinished : LifecycleAction
