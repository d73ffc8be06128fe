// Stand-in for the Rover SDK (io.rover.sdk, not served): the shared container the app resolves
// Rover's services from, and the core services. These keep their state on this device: tracked
// events go to their subscribers (there is no Rover server to send them to), user info is held in
// memory, the installation id is kept in preferences.
package io.rover.sdk.core

import android.app.Application
import android.content.Context
import android.net.http.HttpResponseCache
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Resolver
import io.rover.sdk.core.container.Scope
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.events.UserInfoInterface
import io.rover.sdk.core.events.domain.Event
import io.rover.sdk.core.permissions.PermissionsNotifierInterface
import io.rover.sdk.core.platform.DeviceIdentificationInterface
import io.rover.sdk.core.privacy.PrivacyService
import io.rover.sdk.core.streams.Channel
import io.rover.sdk.core.streams.Publisher
import java.io.File
import java.util.UUID

class Rover private constructor() : Container, Resolver {

    private class Registration(val scope: Scope, val factory: (Resolver, Context) -> Any) {
        var instance: Any? = null
    }

    private val registrations = HashMap<Pair<Class<*>, String?>, Registration>()

    internal lateinit var applicationContext: Context

    override fun <T : Any> register(scope: Scope, type: Class<T>, name: String?, factory: (resolver: Resolver, context: Context) -> T) {
        synchronized(registrations) { registrations[type to name] = Registration(scope, factory) }
    }

    override fun <T : Any> resolve(type: Class<T>, name: String?): T? = resolve(type, name, null)

    /** The service registered for [type] and [name], built with [context] when given. */
    fun <T : Any> resolve(type: Class<T>, name: String?, context: Context?): T? {
        val registration = synchronized(registrations) { registrations[type to name] } ?: return null
        val ctx = context ?: applicationContext
        val service = when (registration.scope) {
            Scope.Singleton -> synchronized(registration) {
                registration.instance ?: registration.factory(this, ctx).also { registration.instance = it }
            }
            Scope.Transient -> registration.factory(this, ctx)
        }
        return type.cast(service)
    }

    fun <T : Any> resolveSingletonOrFail(type: Class<T>, name: String? = null): T =
        resolve(type, name) ?: throw IllegalStateException("Rover: nothing registered for ${type.name} $name")

    companion object {
        @JvmStatic
        var failableShared: Rover? = null
            private set

        @JvmStatic
        fun initialize(vararg assemblers: Assembler) {
            val rover = Rover()
            assemblers.forEach { it.assemble(rover) }
            failableShared = rover
            assemblers.forEach { it.afterAssembly(rover) }
        }

        /** Gives HttpURLConnection a response cache in the app's cache directory, unless one is set. */
        @JvmStatic
        fun installSaneGlobalHttpCache(applicationContext: Context) {
            if (HttpResponseCache.getInstalled() == null)
                HttpResponseCache.install(File(applicationContext.cacheDir, "http"), 50L * 1024 * 1024)
        }
    }
}

object Core {
    @JvmStatic
    fun setTrackingMode(rover: Rover, trackingMode: PrivacyService.TrackingMode) {
        rover.resolve(PrivacyService::class.java)?.trackingMode = trackingMode
    }
}

class CoreAssembler(
    private val apiToken: String,
    private val application: Application,
    private val openAllowList: List<String>,
    private val associatedDomains: List<String>
) : Assembler {

    override fun assemble(container: Container) {
        (container as Rover).applicationContext = application
        container.register(Scope.Singleton, EventQueueServiceInterface::class.java) { _, _ -> EventQueue() }
        container.register(Scope.Singleton, UserInfoInterface::class.java) { _, _ -> UserInfo() }
        container.register(Scope.Singleton, PrivacyService::class.java) { _, _ -> PrivacyService() }
        container.register(Scope.Singleton, PermissionsNotifierInterface::class.java) { _, _ -> Permissions() }
        container.register(Scope.Singleton, DeviceIdentificationInterface::class.java) { _, context -> DeviceIdentification(context) }
    }

    private class EventQueue : EventQueueServiceInterface {
        private val events = Channel<Event>(replay = false)
        override val trackedEvents: Publisher<Event> = events.publisher()
        override fun trackEvent(event: Event) = events.send(event)
    }

    private class UserInfo : UserInfoInterface {
        private val attributes = HashMap<String, Any>()

        override fun update(builder: (attributes: HashMap<String, Any>) -> Unit) {
            synchronized(attributes) { builder(attributes) }
        }

        override val currentUserInfo: Map<String, Any>
            get() = synchronized(attributes) { HashMap(attributes) }

        override fun clear() = synchronized(attributes) { attributes.clear() }
    }

    private class Permissions : PermissionsNotifierInterface {
        val granted = mutableSetOf<String>()
        override fun permissionGranted(permission: String) {
            granted.add(permission)
        }
    }

    private class DeviceIdentification(context: Context) : DeviceIdentificationInterface {
        override val installationIdentifier: String = context.getSharedPreferences("io.rover.core", Context.MODE_PRIVATE).run {
            getString("installation-identifier", null)
                ?: UUID.randomUUID().toString().also { edit().putString("installation-identifier", it).apply() }
        }
    }
}
