/*
 * Message-only exception type that callers can catch apart from other exceptions.
 */
package com.vallavel.alliance.sys.exceptions

class ApolloGraphQLException(message: String) : Exception(message)
