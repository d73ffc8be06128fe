/*
 * Exception that holds only its message; can be caught as its own type.
 */
package com.vallavel.alliance.sys.exceptions

class AllianceDataException(message: String) : Exception(message)
