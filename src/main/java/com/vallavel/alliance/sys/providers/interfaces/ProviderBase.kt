package com.vallavel.alliance.sys.providers.interfaces

/**
 * Represents the base type for all providers in the core system.
 *
 * This interface serves as a general base for providers and can be extended by specific
 * provider implementations.
 */
interface ProviderBase
