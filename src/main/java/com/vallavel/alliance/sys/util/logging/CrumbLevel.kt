/*
 * Breadcrumb severities; SentryRemoteLogger maps every value except NONE to a Sentry level.
 */
package com.vallavel.alliance.sys.util.logging

enum class CrumbLevel {
    NONE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL
}
