/*
 * Implements DispatcherProvider without overrides, so all members come from the interface.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.sys.providers.interfaces.DispatcherProvider

class DefaultDispatcherProvider : DispatcherProvider
