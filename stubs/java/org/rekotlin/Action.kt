// Stand-in for ReKotlin (org.rekotlin:rekotlin 1.x, not served by any registry): the action marker
// interface. Written from the project's call sites only.
package org.rekotlin

/** Marker for anything that can be dispatched to a [Store]. */
interface Action
