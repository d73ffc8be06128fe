/*
 * Callback for a chosen offer; the offer may be null.
 */
package com.vallavel.alliance.components.ott.interfaces

import com.vallavel.alliance.sys.ott.OfferData

interface OnOfferClickListener{
    fun onClick(offer: OfferData?)
}
