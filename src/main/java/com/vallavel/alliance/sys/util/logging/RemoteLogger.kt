package com.vallavel.alliance.sys.util.logging

/**
 * Stays null until a consumer app assigns a logger, so callers must handle its absence.
 */
object RemoteLogger {
   /**
    * An optional IRemoteLogger instance for consumer apps to have remote logging capabilities
    */
    var logger: IRemoteLogger? = null
}
