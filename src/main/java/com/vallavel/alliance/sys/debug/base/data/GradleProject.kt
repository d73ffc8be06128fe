/*
 * A named Gradle project whose dependencies are SdkInformation rows, empty by default.
 */
package com.vallavel.alliance.sys.debug.base.data

data class GradleProject(
    val name: String? = null,
    val dependencies: List<SdkInformation> = listOf()
)
