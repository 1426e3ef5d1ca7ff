package app.net

import app.login2.parseError

/**
 * Throws when the response is not successful; a null error body gives a null message.
 */
internal suspend fun perfectUserInfoCoroutine(token: String, gender: Int, age: Int, gradeType: Int): Any {
	val resp = NetService.api.perfectUserInfo(token, gender, age, gradeType)
	if (!resp.isSuccessful) {
		throw Exception(resp.errorBody()?.let { it.string().parseError() })
	}
	// Throws NullPointerException if the body is null, even on success.
	return resp.body()!!
}
