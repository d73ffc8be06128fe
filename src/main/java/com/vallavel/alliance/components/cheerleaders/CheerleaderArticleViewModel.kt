/*
 * Inherits the shared cheerleader media loading and list assembly unchanged.
 */
package com.vallavel.alliance.components.cheerleaders

class CheerleaderArticleViewModel : CheerleaderMediaViewModel()
