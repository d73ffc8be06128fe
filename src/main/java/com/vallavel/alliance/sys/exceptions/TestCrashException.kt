package com.vallavel.alliance.sys.exceptions

/**
 * Thrown on purpose (developer "testException" link) to check that crash reporting works.
 */
class TestCrashException : RuntimeException("Test crash requested from the developer tools")
