/*
 * Exposes a settable user attribute provider, which may be null.
 */
package com.vallavel.alliance.sys.providers.interfaces.messaging

import com.vallavel.alliance.sys.providers.interfaces.UserAttributeProvider

interface IUserAttributeManager {

  var userAttributeProvider: UserAttributeProvider?
}
