// Stand-in for ReKotlin (org.rekotlin:rekotlin 1.x, not served by any registry): the dispatch and
// middleware function types. Written from the project's call sites only.
package org.rekotlin

typealias DispatchFunction = (Action) -> Unit

/**
 * Given the store's dispatch and a state getter, returns a wrapper that takes the next stage of the
 * chain and gives back this stage's dispatch function.
 */
typealias Middleware<State> = (DispatchFunction, () -> State?) -> (DispatchFunction) -> DispatchFunction
