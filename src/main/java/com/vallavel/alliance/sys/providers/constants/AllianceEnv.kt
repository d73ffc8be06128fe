/*
 * Bundles seven parameter groups into one immutable value; every property has a default, so
 * AllianceEnv() builds without arguments and copy() can replace one group.
 */
package com.vallavel.alliance.sys.providers.constants

data class AllianceEnv(
    val includes: Includes = Includes(),
    val buildParameters: BuildParameters = BuildParameters(),
    val appParameters: AppParameters = AppParameters(),
    val roverParameters: RoverParameters = RoverParameters(),
    val logzParameters: LogzParameters = LogzParameters(),
    val igiParameters: IGIParameters = IGIParameters(),
    val sfmcParameters: SFMCParameters = SFMCParameters(),
)
