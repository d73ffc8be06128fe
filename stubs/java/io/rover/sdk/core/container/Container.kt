// Stand-in for the Rover SDK (io.rover.sdk, not served): its service container. Assemblers
// register factories by type and name; a Singleton is built once, a Transient on every resolve.
// A factory gets the resolver and a context (the caller's, or the application's).
package io.rover.sdk.core.container

import android.content.Context

enum class Scope { Singleton, Transient }

interface Resolver {
    fun <T : Any> resolve(type: Class<T>, name: String? = null): T?
}

interface Container {
    fun <T : Any> register(scope: Scope, type: Class<T>, name: String? = null, factory: (resolver: Resolver, context: Context) -> T)
}

interface Assembler {
    fun assemble(container: Container)

    /** Called once every assembler has registered its services. */
    fun afterAssembly(resolver: Resolver) {}
}
