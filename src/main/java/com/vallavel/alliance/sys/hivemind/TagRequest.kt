/*
 * Body for the tag call, wrapping a single AppUser under user.
 */
package com.vallavel.alliance.sys.hivemind

data class TagRequest(
    val user: AppUser
)
