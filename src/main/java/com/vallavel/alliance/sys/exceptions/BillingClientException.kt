/*
 * Message-only Exception subclass; it adds no fields or behaviour of its own.
 */
package com.vallavel.alliance.sys.exceptions

class BillingClientException(message: String) : Exception(message)
