package com.vallavel.alliance.sys.logging

import com.vallavel.alliance.sys.bootstrap.CoreModule
import timber.log.Timber

/**
 * Every level logs locally through Timber when a tree is planted, then remotely when enabled and
 * the level meets the remote threshold.
 */
object LogStash {
    /**
     * Caps the Timber tag so that a long file and function pair cannot produce an oversized tag.
     */
    private const val MAX_LOG_TAG_LENGTH = 200

    /**
     * Remote sending defaults to ERROR and above until setRemoteLoggingLevel lowers or raises it.
     */
    private var remoteLoggingLevelInt = LoggingVerbosity.ERROR.levelInt
    private var remoteLoggingEnabled = false

    /**
     * Runs on first use of the object, so the remote logger starts only when the environment
     * includes logz; otherwise remote calls are skipped for the whole process.
     */
    init {
        if (CoreModule.env.includes.logz) {
            remoteLoggingEnabled = true
            LogzIoRemoteLogger.start()
        }
    }

    /** Changes the level remote logs are sent at.
     *
     * @param remoteLoggingVerbosity is the level at which remote logs happen
     */
    fun setRemoteLoggingLevel(remoteLoggingVerbosity: LoggingVerbosity) {
        // Takes effect for every later call; setting NONE (8) stops all remote sends, since ERROR
        // is only 6.
        remoteLoggingLevelInt = remoteLoggingVerbosity.levelInt
    }

    /** Log a verbose message locally and, if enabled, remotely.
     *
     * @param message is the message. It can include formatting symbols like "%s"
     * @param file is the name of the file we're logging from. This gets dropped in the TAG.
     * @param function is the name of the function we're logging from. This gets dropped in the TAG.
     * @param service is included in the log message.
     * @param event is included in the log message.
     */
    fun v(
        message: String,
        file: String? = null,
        function: String? = null,
        service: String? = null,
        event: String? = null,
        contextTag: String? = null,
        componentLookupKey: String? = null,
        componentId: String? = null,
        throwable: Throwable? = null,
        extraData: Map<String, Any?> = emptyMap(),
    ) {
        // Skipping when no tree is planted avoids building the message string for nothing.
        if (Timber.treeCount > 0) {
            // Timber.tag applies to the next log call only, so it must be set right before
            // Timber.v; a null function shows as "File#null", and with no file no tag is set.
            file?.let { f -> Timber.tag("$f#$function".take(MAX_LOG_TAG_LENGTH)) }
            Timber.v(
                throwable,
                generateTimberLogMessage(
                    message = message,
                    file = file,
                    function = function,
                    service = service,
                    event = event,
                    contextTag = contextTag,
                    componentLookupKey = componentLookupKey,
                    componentId = componentId,
                    extraData = extraData
                )
            )
        }
        // Remote logging takes the raw message and separate fields rather than the formatted
        // Timber text.
        if (remoteLoggingEnabled && remoteLoggingLevelInt <= LoggingVerbosity.VERBOSE.levelInt) {
            LogzIoRemoteLogger.log(
                LoggingVerbosity.VERBOSE.level,
                message,
                file,
                function,
                service,
                event,
                contextTag,
                componentLookupKey,
                componentId,
                throwable,
                extraData
            )
        }
    }

    /** Log a debug message locally and, if enabled, remotely.
     *
     * @param message is the message. It can include formatting symbols like "%s"
     * @param file is the name of the file we're logging from. This gets dropped in the TAG.
     * @param function is the name of the function we're logging from. This gets dropped in the TAG.
     * @param service is included in the log message.
     * @param event is included in the log message.
     */
    fun d(
        message: String,
        file: String? = null,
        function: String? = null,
        service: String? = null,
        event: String? = null,
        contextTag: String? = null,
        componentLookupKey: String? = null,
        componentId: String? = null,
        throwable: Throwable? = null,
        extraData: Map<String, Any?> = emptyMap(),
    ) {
        if (Timber.treeCount > 0) {
            // The tag must directly precede the log call because Timber consumes it once.
            file?.let { f -> Timber.tag("$f#$function".take(MAX_LOG_TAG_LENGTH)) }
            Timber.d(
                throwable,
                generateTimberLogMessage(
                    message = message,
                    file = file,
                    function = function,
                    service = service,
                    event = event,
                    contextTag = contextTag,
                    componentLookupKey = componentLookupKey,
                    componentId = componentId,
                    extraData = extraData
                )
            )
        }
        // With the default ERROR threshold (6), DEBUG (3) is not sent remotely.
        if (remoteLoggingEnabled && remoteLoggingLevelInt <= LoggingVerbosity.DEBUG.levelInt) {
            LogzIoRemoteLogger.log(
                LoggingVerbosity.DEBUG.level,
                message,
                file,
                function,
                service,
                event,
                contextTag,
                componentLookupKey,
                componentId,
                throwable,
                extraData
            )
        }
    }

    /** Log an info message locally and, if enabled, remotely.
     *
     * @param message is the message. It can include formatting symbols like "%s"
     * @param file is the name of the file we're logging from. This gets dropped in the TAG.
     * @param function is the name of the function we're logging from. This gets dropped in the TAG.
     * @param service is included in the log message.
     * @param event is included in the log message.
     */
    fun i(
        message: String,
        file: String? = null,
        function: String? = null,
        service: String? = null,
        event: String? = null,
        contextTag: String? = null,
        componentLookupKey: String? = null,
        componentId: String? = null,
        throwable: Throwable? = null,
        extraData: Map<String, Any?> = emptyMap(),
    ) {
        if (Timber.treeCount > 0) {
            // Same one-shot tag rule as the other levels; the tag is truncated to 200 characters.
            file?.let { f -> Timber.tag("$f#$function".take(MAX_LOG_TAG_LENGTH)) }
            Timber.i(
                throwable,
                generateTimberLogMessage(
                    message = message,
                    file = file,
                    function = function,
                    service = service,
                    event = event,
                    contextTag = contextTag,
                    componentLookupKey = componentLookupKey,
                    componentId = componentId,
                    extraData = extraData
                )
            )
        }
        // INFO (4) reaches the remote logger only when the threshold is 4 or lower.
        if (remoteLoggingEnabled && remoteLoggingLevelInt <= LoggingVerbosity.INFO.levelInt) {
            LogzIoRemoteLogger.log(
                LoggingVerbosity.INFO.level,
                message,
                file,
                function,
                service,
                event,
                contextTag,
                componentLookupKey,
                componentId,
                throwable,
                extraData
            )
        }
    }

    /** Log a warning message locally and, if enabled, remotely.
     *
     * @param message is the message. It can include formatting symbols like "%s"
     * @param file is the name of the file we're logging from. This gets dropped in the TAG.
     * @param function is the name of the function we're logging from. This gets dropped in the TAG.
     * @param service is included in the log message.
     * @param event is included in the log message.
     */
    fun w(
        message: String,
        file: String? = null,
        function: String? = null,
        service: String? = null,
        event: String? = null,
        contextTag: String? = null,
        componentLookupKey: String? = null,
        componentId: String? = null,
        throwable: Throwable? = null,
        extraData: Map<String, Any?> = emptyMap(),
    ) {
        if (Timber.treeCount > 0) {
            // The tag is set immediately before the call so that no other log consumes it first.
            file?.let { f -> Timber.tag("$f#$function".take(MAX_LOG_TAG_LENGTH)) }
            Timber.w(
                throwable,
                generateTimberLogMessage(
                    message = message,
                    file = file,
                    function = function,
                    service = service,
                    event = event,
                    contextTag = contextTag,
                    componentLookupKey = componentLookupKey,
                    componentId = componentId,
                    extraData = extraData
                )
            )
        }
        // WARNING (5) is sent remotely only when the threshold is 5 or lower.
        if (remoteLoggingEnabled && remoteLoggingLevelInt <= LoggingVerbosity.WARNING.levelInt) {
            LogzIoRemoteLogger.log(
                LoggingVerbosity.WARNING.level,
                message,
                file,
                function,
                service,
                event,
                contextTag,
                componentLookupKey,
                componentId,
                throwable,
                extraData
            )
        }
    }

    /** Log an error message locally and, if enabled, remotely.
     *
     * @param message is the message. It can include formatting symbols like "%s"
     * @param file is the name of the file we're logging from. This gets dropped in the TAG.
     * @param function is the name of the function we're logging from. This gets dropped in the TAG.
     * @param service is included in the log message.
     * @param event is included in the log message.
     */
    fun e(
        message: String,
        file: String? = null,
        function: String? = null,
        service: String? = null,
        event: String? = null,
        contextTag: String? = null,
        componentLookupKey: String? = null,
        componentId: String? = null,
        throwable: Throwable? = null,
        extraData: Map<String, Any?> = emptyMap(),
    ) {
        if (Timber.treeCount > 0) {
            // Same one-shot tag pattern as the other levels.
            file?.let { f -> Timber.tag("$f#$function".take(MAX_LOG_TAG_LENGTH)) }
            Timber.e(
                throwable,
                generateTimberLogMessage(
                    message = message,
                    file = file,
                    function = function,
                    service = service,
                    event = event,
                    contextTag = contextTag,
                    componentLookupKey = componentLookupKey,
                    componentId = componentId,
                    extraData = extraData
                )
            )
        }
        // At the default threshold (6), errors are sent remotely whenever remote logging is
        // enabled.
        if (remoteLoggingEnabled && remoteLoggingLevelInt <= LoggingVerbosity.ERROR.levelInt) {
            LogzIoRemoteLogger.log(
                LoggingVerbosity.ERROR.level,
                message,
                file,
                function,
                service,
                event,
                contextTag,
                componentLookupKey,
                componentId,
                throwable,
                extraData
            )
        }
    }

    /**
     * Produces the message, then a line of key=value context; null fields print as "null". For
     * example, message "hi" with service "s" gives "hi\ncontext_tag=null service=s event=null".
     */
    private fun generateTimberLogMessage(
        message: String,
        file: String? = null,
        function: String? = null,
        service: String? = null,
        event: String? = null,
        contextTag: String? = null,
        componentLookupKey: String? = null,
        componentId: String? = null,
        extraData: Map<String, Any?> = emptyMap(),
    ): String = buildString {
        append("$message\n")
        append("context_tag=$contextTag service=$service event=$event")
        // Component fields appear only when a lookup key is given; componentId alone is dropped.
        componentLookupKey?.let {
            append(" component=$componentLookupKey component_id=$componentId")
        }
        // Extra data uses the map's toString form on its own line.
        if (extraData.isNotEmpty()) {
            append("\n$extraData")
        }
    }
}
