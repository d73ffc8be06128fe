/*
 * Marker interface that groups authentication actions under rekotlin's Action type.
 */
package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

interface AuthAction : Action
