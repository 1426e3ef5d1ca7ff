package app.net

import app.login2.parseError

/**
 * Throws when the response is not successful; a null error body gives a null message.
 */
internal suspend fun perfectUserInfoCoroutine(token: String, ageRangeId: Int, identityId: Int, educationId: Int): Any {
	val resp = NetService.api.perfectUserInfo(token, ageRangeId, identityId, educationId)
	if (!resp.isSuccessful) {
		throw Exception(resp.errorBody()?.let { it.string().parseError() })
	}
	// Throws NullPointerException if the body is null, even on success.
	return resp.body()!!
}
