/*
 * Subclasses the shared cheerleader media model with no overrides, so all its behavior is
 * inherited.
 */
package com.vallavel.alliance.components.cheerleaders

class CheerleaderVideoViewModel : CheerleaderMediaViewModel()
