/*
 * Enumerates two user-data sources, LOCAL and REMOTE, with no behavior.
 */
package com.vallavel.alliance.sys.user.constants

enum class UserDataSource() {
    LOCAL,
    REMOTE
}
