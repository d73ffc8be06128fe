/*
 * A marker object whose position is always zero and cannot be changed.
 */
package com.vallavel.alliance.data.models.extras

class ListPlaceHolder {
    val position = 0
}
