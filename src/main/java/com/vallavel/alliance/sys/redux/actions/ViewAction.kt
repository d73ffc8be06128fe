/*
 * Marker interface that groups view actions under rekotlin's Action and adds no members.
 */
package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

interface ViewAction : Action
