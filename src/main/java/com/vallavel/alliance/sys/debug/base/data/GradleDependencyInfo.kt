/*
 * Pairs a Gradle version with one project and its dependency list.
 */
package com.vallavel.alliance.sys.debug.base.data

data class GradleDependencyInfo(
    val gradleVersion: String? = null,
    val project: GradleProject = GradleProject()
)
