/*
 * Marker interface that makes tracking actions ReKotlin actions a store can dispatch.
 */
package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

interface TrackingAction : Action
