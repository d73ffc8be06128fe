/*
 * Gives the string forms of true and false for comparing or storing string-valued flags.
 */
package com.vallavel.alliance.sys.providers.constants

object ConstantValues {
  const val TRUE: String = "true"
  const val FALSE: String = "false"
}
