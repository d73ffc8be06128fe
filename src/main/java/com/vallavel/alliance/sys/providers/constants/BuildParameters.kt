/*
 * Holds build identifiers as strings; each default is a label echoing its field, for example appId
 * defaults to "AppId".
 */
package com.vallavel.alliance.sys.providers.constants

data class BuildParameters(
    val appId: String = "AppId",
    val releaseId: String = "ReleaseId",
    val versionCode: String = "VersionCode",
    val version: String = "Version",
    val packageName: String = "PackageName",
)
