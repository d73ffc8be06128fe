/*
 * Enumerates four schedule kinds as plain constants with no data or behaviour.
 */
package com.vallavel.alliance.components.games

enum class ScheduleType {
    SCHEDULE,
    LEAGUESCORES,
    CALENDAR,
    EVENTS
}
