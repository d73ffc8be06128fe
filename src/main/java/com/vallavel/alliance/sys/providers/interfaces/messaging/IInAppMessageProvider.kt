/*
 * Implementers get a callback once message routing becomes available.
 */
package com.vallavel.alliance.sys.providers.interfaces.messaging

interface IInAppMessageProvider {
  // ---- Message Routing ---- //
  fun onRoutingAvailable()
}
