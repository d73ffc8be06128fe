/*
 * An error body whose omitted fields default to status -1 and an unknown-error message.
 */
package com.vallavel.alliance.data.models.extras

data class RetrofitErrorBody(
	val status: String? = "-1",
	val message: String? = "Unknown Error"
)
