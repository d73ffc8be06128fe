/*
 * Providers report their SDK information here, an empty list by default.
 */
package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.sys.debug.base.data.SdkInformation

interface VersionableProvider {
  fun getSdkInformation(): List<SdkInformation> {
    return emptyList()
  }
}
