// Stand-in for ReKotlin (org.rekotlin:rekotlin 1.x, not served by any registry): the state marker
// interface. Written from the project's call sites only.
package org.rekotlin

/** Marker for a store's root state. */
interface StateType
