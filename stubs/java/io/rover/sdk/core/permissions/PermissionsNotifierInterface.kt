// Stand-in for the Rover SDK (io.rover.sdk, not served): where the app reports granted permissions.
package io.rover.sdk.core.permissions

interface PermissionsNotifierInterface {
    fun permissionGranted(permission: String)
}
