/*
 * Enumerates device classes: phone, tablet, and two separate fallbacks, UNKNOWN and NOT_SET.
 */
package com.vallavel.alliance.constants

enum class DeviceType {
  PHONE,
  TABLET,
  UNKNOWN,
  NOT_SET,
}
