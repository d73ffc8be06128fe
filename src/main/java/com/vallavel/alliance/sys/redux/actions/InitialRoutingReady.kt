package com.vallavel.alliance.sys.redux.actions

/**
 * This is the action that will inform the subscribers that routing in the app is ready.
 * The application is ready to start initial routing
 */
class InitialRoutingReady : LifecycleAction
